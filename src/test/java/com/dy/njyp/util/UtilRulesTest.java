package com.dy.njyp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /** MainActivity.onUpdate: offer the update when verCode > installed and installed > lowVerCode. */
    private static boolean offersUpdate(String verCode, String installed, String lowVerCode) {
        return BigDecimalUtils.compare(verCode, installed) && BigDecimalUtils.compare(installed, lowVerCode);
    }

    @Test
    public void updateRuleComparesVersionCodesStrictly() {
        assertTrue(offersUpdate("12", "10", "5"));
        assertFalse(offersUpdate("10", "10", "5"));
        assertFalse(offersUpdate("9", "10", "5"));
        assertFalse(offersUpdate("12", "5", "5"));
        assertFalse(offersUpdate("null", "10", "5"));
    }

    @Test
    public void mobileNumbers() {
        assertTrue(Regex.isMobileNO("13812345678"));
        assertTrue(Regex.isMobileNO("19912345678"));
        assertFalse(Regex.isMobileNO("12812345678"));
        assertFalse(Regex.isMobileNO("1381234567"));
        assertFalse(Regex.isMobileNO("138123456789"));
        assertFalse(Regex.isMobileNO("1381234567a"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        File file = new File(dir, "a.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[20 * 1024]);
        }
        assertNotEquals("0KB", DataCleanManager.getTotalCacheSize(context));

        DataCleanManager.clearAllCache(context);

        assertFalse(file.exists());
        assertEquals("0KB", DataCleanManager.getTotalCacheSize(context));
    }
}
