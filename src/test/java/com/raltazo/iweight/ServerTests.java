package com.raltazo.iweight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltazo.iweight.config.UrlConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.server.AppServer;

/** Test support for the tests against the server stand-in: start it, wait on the main looper, read its mail. */
public final class ServerTests {

    private ServerTests() {
    }

    /** Starts the stand-in (once per JVM) before UrlConfig is read. */
    public static void startServer() throws IOException {
        AppServer.shared();
    }

    /** Idles the main looper (Volley delivers there) until the value is there, i.e. non-null and not false. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Runs a blocking network call on a worker thread, as the app does, while the main looper runs. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        waitFor(task::isDone);
        return task.get();
    }

    /** Registers an account straight at the server. */
    public static String register(String email, String password) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.REGISTER_URL).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("emailAddress=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                    + "&code=1").getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The verification code of the last reset-password mail the server sent to the address, or null. */
    public static String mailedCode(String email) {
        try {
            String mail = new String(Files.readAllBytes(Paths.get(System.getProperty("iweight.server.mail"))), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("To: " + Pattern.quote(email) + "\nSubject: Reset password\n\n.*code is (\\d+)").matcher(mail);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
