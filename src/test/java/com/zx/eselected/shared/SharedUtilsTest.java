package com.zx.eselected.shared;

import android.app.Application;
import android.net.Uri;

import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.toools.FileUtil;
import com.zx.eselected.client.toools.ImageUrlParser;
import com.zx.eselected.client.toools.PdfFileUtils;
import com.zx.eselected.client.toools.UnitConversion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the shared utilities that screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Prices and ids are checked as `value + ""`: a null shows up as "null" and counts as empty. */
    @Test
    public void emptyTextIncludesNullConcatenation() {
        Long missing = null;
        assertTrue(StringUtils.isEmpty(missing + ""));
        assertTrue(StringUtils.isEmpty("  "));
        assertFalse(StringUtils.isEmpty("0.00"));
        assertTrue(StringUtils.isHttpUrl("HTTPS://h5.example/a"));
        assertFalse(StringUtils.isHttpUrl("{h5host}/qna"));
    }

    /** Counts on designer pages: 15800 fans read "1万", 2500 "2千", below 1000 as they are. */
    @Test
    public void countsAreShortenedToThousandsAndTenThousands() {
        assertEquals("1万", UnitConversion.convertNumber(15800L));
        assertEquals("2千", UnitConversion.convertNumber(2500L));
        assertEquals("999", UnitConversion.convertNumber(999L));
    }

    /** One image field may hold a JSON array or a comma list; each URL becomes its own entry. */
    @Test
    public void imageFieldsSplitIntoUrls() {
        assertEquals(Arrays.asList("a.png", "b.png"), ImageUrlParser.parseImages("[\"a.png\",\"b.png\"]"));
        assertEquals(Arrays.asList("a.png", "b.png"), ImageUrlParser.parseImages("a.png, b.png,"));
        assertTrue(ImageUrlParser.parseImages(null).isEmpty());
    }

    /** A picked PDF is copied into the cache under its own name before it is uploaded. */
    @Test
    public void pickedFileIsCopiedUnderItsName() throws Exception {
        File picked = tmp.newFile("工厂服务协议.pdf");
        FileUtil.saveStringToFile(picked, "%PDF-1.4");
        String copy = PdfFileUtils.copyFileToCacheDir(Uri.fromFile(picked), RuntimeEnvironment.getApplication());
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "工厂服务协议.pdf").getAbsolutePath(), copy);
        assertEquals("%PDF-1.4", FileUtil.readFromFile(new File(copy), "utf-8"));
    }

    /** Search history is cached as one UTF-8 file that each save replaces. */
    @Test
    public void historyFileIsReplacedOnSave() throws Exception {
        File file = new File(tmp.getRoot(), "clearly/search/search_history");
        FileUtil.saveStringToFile(file, "[\"沙发\"]");
        FileUtil.saveStringToFile(file, "[\"衣柜\",\"沙发\"]");
        assertEquals("[\"衣柜\",\"沙发\"]", FileUtil.readFromFile(file, "utf-8"));
    }
}
