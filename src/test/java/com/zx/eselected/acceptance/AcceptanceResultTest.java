package com.zx.eselected.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import com.suke.widget.SwitchButton;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.commitresult.CommitAcceptanceResultActivity;
import com.zx.eselected.measure.EngineerScreens;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The acceptance result: in each group of checks switched on, a yes/no answer for each item (a "no" needs a photo of the
 * fault), a text for each input item; it is submitted and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptanceResultTest {

    private static final String ORDER = "20261217033";
    private CommitAcceptanceResultActivity screen;
    private List<RadioGroup> choices;
    private List<EditText> inputs;

    @Before
    public void setUp() {
        TestServer.start();
        TestLogin.login(25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitAcceptanceResultActivity.class).putExtra("orderID", ORDER);
        screen = Robolectric.buildActivity(CommitAcceptanceResultActivity.class, intent).setup().get();
        LinearLayout products = screen.findViewById(R.id.products_container);
        TestServer.waitUntil(() -> products.getChildCount() == 2);
        // each group of checks is switched on before its items count
        for (SwitchButton on : views(products, SwitchButton.class)) {
            on.setChecked(true);
        }
        // the switch reports the change when its animation ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choices = views(products, RadioGroup.class);
        inputs = new ArrayList<>();
        for (EditText e : views(products, EditText.class)) {
            if (e.getId() == R.id.input) {
                inputs.add(e);
            }
        }
        // two products, each with three yes/no items and one input item
        assertEquals(6, choices.size());
        assertEquals(2, inputs.size());
    }

    private static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return out;
    }

    /** Answers the yes/no item: the button with that label is checked. */
    private static void answer(RadioGroup group, String label) {
        for (RadioButton b : views(group, RadioButton.class)) {
            if (label.contentEquals(b.getText())) {
                b.setChecked(true);
            }
        }
    }

    @Test
    public void answersWithAFaultPhotoAreStored() {
        for (int i = 0; i < choices.size(); i++) {
            // the second item of each product (封边平整无脱胶) fails
            answer(choices.get(i), i % 3 == 1 ? "否" : "是");
        }
        for (EditText input : inputs) {
            input.setText("2400");
        }
        // the fault photo of the second item of the first group of each product (request code 10000 * product + 1000 + 2)
        EngineerScreens.pickPhoto(screen, 1002, "fault");
        EngineerScreens.pickPhoto(screen, 11002, "fault2");
        List<Map<String, Object>> files = TestLogin.store().rows("files");
        TestServer.waitUntil(() -> files.size() == 2);
        // a tap while a photo is still uploading is answered with a toast; the first one that is not sends the result
        TestServer.waitUntil(() -> {
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(R.id.btn_submit).performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        TestServer.waitUntil(() -> "提交验收成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> order = TestLogin.store().find("inspecting_orders", ORDER);
        assertEquals(4, ((Number) order.get("status")).intValue());
        Map<?, ?> product = (Map<?, ?>) ((List<?>) order.get("resultList")).get(0);
        List<?> groups = (List<?>) ((Map<?, ?>) product.get("content")).get("groupList");
        List<?> outside = (List<?>) ((Map<?, ?>) groups.get(0)).get("itemList");
        assertEquals("是", ((Map<?, ?>) outside.get(0)).get("result"));
        assertEquals("否", ((Map<?, ?>) outside.get(1)).get("result"));
        assertEquals(1, ((List<?>) ((Map<?, ?>) outside.get(1)).get("imageList")).size());
        assertEquals("2400", ((Map<?, ?>) ((List<?>) ((Map<?, ?>) groups.get(1)).get("itemList")).get(1)).get("result"));
    }

    @Test
    public void aFaultPhotoCountsForItsOwnProductOnly() {
        for (int i = 0; i < choices.size(); i++) {
            answer(choices.get(i), i % 3 == 1 ? "否" : "是");
        }
        for (EditText input : inputs) {
            input.setText("2400");
        }
        // only the first product gets its fault photo
        EngineerScreens.pickPhoto(screen, 1002, "fault");
        TestServer.waitUntil(() -> {
            screen.findViewById(R.id.btn_submit).performClick();
            return !String.valueOf(ShadowToast.getTextOfLatestToast()).contains("正在上传中");
        });
        assertEquals("请上传【全屋定制衣柜】的检查项【封边平整无脱胶】的异常图片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestLogin.store().rows("files").size());
    }

    @Test
    public void everyItemNeedsAnAnswerAndANoNeedsAPhoto() {
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("榻榻米地台的检查项【表面无划痕、无色差】未选定", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < choices.size(); i++) {
            answer(choices.get(i), i == 1 ? "否" : "是");
        }
        for (EditText input : inputs) {
            input.setText("2400");
        }
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传【榻榻米地台】的检查项【封边平整无脱胶】的异常图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((Number) TestLogin.store().find("inspecting_orders", ORDER).get("status")).intValue());
        assertFalse(screen.isFinishing());
    }
}
