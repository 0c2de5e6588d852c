/*
 * Inflates the drawer and progress overlay layouts through their binding classes and asserts that
 * every public field of each binding is non-null, using reflection so new fields are covered
 * without changing the tests. The drawer test also checks that the root view is the drawer itself
 * and that nested bindings reach their inner views.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.databinding.DrawerLayoutBinding;
import app.ui.databinding.ProgressOverlayBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void drawerBindingFindsEveryView() throws IllegalAccessException {
        DrawerLayoutBinding binding = DrawerLayoutBinding.inflate(inflater);
        // getFields returns the public fields, inherited ones included; each field's name is the
        // failure message when it is null.
        for (java.lang.reflect.Field field : DrawerLayoutBinding.class.getFields()) {
            assertNotNull(field.getName(), field.get(binding));
        }
        assertSame(binding.rootView, binding.drawer);
        assertNotNull(binding.header.title);
        assertNotNull(binding.linearLayout3.row4);
    }

    @Test
    public void progressOverlayBindingFindsEveryView() throws IllegalAccessException {
        ProgressOverlayBinding binding = ProgressOverlayBinding.inflate(inflater);
        for (java.lang.reflect.Field field : ProgressOverlayBinding.class.getFields()) {
            assertNotNull(field.getName(), field.get(binding));
        }
    }
}
