package com.dalrivio.vebase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dalrivio.vebase.task.UnzipTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class VebaseRulesTest {

    @Test
    public void unzipTaskUnpacksTheResourceBundleAndUserDataReportsReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VeApplication.init(app);
        UserData userData = UserData.getInstance(VeApplication.context());
        assertFalse(userData.isResourceReady());

        List<Boolean> ends = new ArrayList<>();
        // Wired as MainPresenter wires it: success marks the resources ready.
        UnzipTask.IUnzipViewCallback callback = new UnzipTask.IUnzipViewCallback() {
            @Override public Context getContext() { return VeApplication.context(); }
            @Override public void onStartTask() { }
            @Override public void onEndTask(boolean result) {
                if (result) userData.setResourceReady(true);
                ends.add(result);
            }
        };
        assertTrue(new UnzipTask(callback).execute("resource").get());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), ends);
        assertTrue(UserData.getInstance(app).isResourceReady());
        int files = 0;
        try (ZipInputStream zip = new ZipInputStream(app.getAssets().open("resource.zip"))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                zip.transferTo(bytes);
                File out = new File(app.getFilesDir(), "resource/" + e.getName());
                assertArrayEquals(e.getName(), bytes.toByteArray(), Files.readAllBytes(out.toPath()));
                files++;
            }
        }
        assertTrue(files > 0);
    }

    @Test
    public void busDeliversAPostedValueToObserversOfThatKeyOnly() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Integer> functions = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        LiveDataBus.getInstance().with("key_function", Integer.class).observe(owner, functions::add);
        LiveDataBus.getInstance().with("key_mainViewModel", Integer.class).observe(owner, states::add);

        LiveDataBus.getInstance().with("key_function", Integer.class).postValue(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(7), functions);
        assertEquals(List.of(), states);
    }

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override public Lifecycle getLifecycle() { return registry; }
    }
}
