package com.landavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ids the first commit's code holds as numbers keep those numbers, and the login video resolves by its number. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePlumbingTest {
    @Test
    public void pinnedIdsKeepTheirNumbers() throws Exception {
        assertEquals(0x7f09024a, R.id.ll_go_back);
        assertEquals(0x7f0904f4, R.id.tv_title);
        assertEquals(0x7f060045, R.color.colorWhite);
        assertEquals(0x7f0f0002, R.raw.login);
        Context context = ApplicationProvider.getApplicationContext();
        try (InputStream video = context.getResources().openRawResource(2131689474)) {
            assertTrue(video.read() >= 0);
        }
    }
}
