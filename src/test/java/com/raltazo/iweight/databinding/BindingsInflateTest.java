/*
 * Finds every generated view binding class in the compiled package directory and inflates each one
 * through its static inflate method with a themed inflater. Failures raised during inflation are
 * gathered into one message rather than stopping at the first. A fixed count then guards against
 * classes being skipped.
 */
package com.raltazo.iweight.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.raltazo.iweight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding class inflates its layout and binds: the layout has the root type and every view
 * the binding looks up, with the class the binding expects.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The app theme is applied so that theme attributes used in layouts resolve during
        // inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The folder holding the compiled FragmentBaseBinding class is the package's class
        // directory, and it is listed below to find the bindings.
        File dir = new File(FragmentBaseBinding.class.getResource("FragmentBaseBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : dir.list()) {
            // Inner classes carry a dollar sign in their file names and are skipped.
            if (!name.endsWith("Binding.class") || name.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName("com.raltazo.iweight.databinding." + name.replace(".class", ""));
            try {
                // A <merge> layout has only inflate(inflater, parent): it is bound in its parent.
                ViewBinding binding = hasMethod(type, LayoutInflater.class)
                        ? (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater)
                        : (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(inflater.getContext()));
                assertTrue(type.isInstance(binding));
                bound++;
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                // Keeps both the direct cause and the innermost cause of the chain.
                failures.add(type.getSimpleName() + ": " + e.getCause() + " <- " + root);
            }
        }
        // The message lists every failing binding, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // 130 is the number of binding classes expected, so adding or removing a layout means
        // changing it here.
        assertEquals(130, bound);
    }

    private static boolean hasMethod(Class<?> type, Class<?>... parameters) {
        try {
            type.getMethod("inflate", parameters);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
