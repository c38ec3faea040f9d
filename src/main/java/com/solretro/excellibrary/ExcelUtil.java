/*
 * Writes a .xls file with the jxl library in two steps. initExcel creates the file with one sheet
 * whose first row holds the titles. writeObjListToExcel reopens it and appends one row per inner
 * list below the rows already there. Both print errors and swallow them, so callers get no sign of
 * failure.
 */
package com.solretro.excellibrary;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 导出 Excel (.xls) 表格: initExcel 建表并写标题行, writeObjListToExcel 在其后追加数据行
 */
public class ExcelUtil {

    public static void initExcel(String filePath, String[] titles, String sheetName) {
        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(new File(filePath));
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int i = 0; i < titles.length; i++) {
                sheet.addCell(new Label(i, 0, titles[i]));
            }
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(workbook);
        }
    }

    public static <T> void writeObjListToExcel(List<List<T>> objList, String filePath) {
        if (objList == null || objList.isEmpty()) {
            return;
        }
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            // jxl does not edit in place. The file is read, copied into a writable workbook on the
            // same path, and the read copy is closed before writing.
            Workbook existing = Workbook.getWorkbook(file);
            workbook = Workbook.createWorkbook(file, existing);
            existing.close();
            WritableSheet sheet = workbook.getSheet(0);
            // getRows counts the rows already present, title row included, so data starts right
            // after them. A sheet with only titles gives 1.
            int first = sheet.getRows();
            for (int row = 0; row < objList.size(); row++) {
                List<T> values = objList.get(row);
                for (int col = 0; col < values.size(); col++) {
                    // String.valueOf writes a null entry as the text null.
                    sheet.addCell(new Label(col, first + row, String.valueOf(values.get(col))));
                }
            }
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(workbook);
        }
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
