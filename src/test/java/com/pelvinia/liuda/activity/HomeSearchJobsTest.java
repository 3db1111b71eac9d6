/*
 * Exercises the search screens: the home search across tour lines, scenic spots, hotels and food
 * with its type picker; HistorySearchActivity limited to one kind through the "class" extra; and
 * the search history kept on the device. Home search results sit in nested RecyclerViews, with one
 * outer row per kind and an inner resultRv inside each row. Words searched on one screen come back
 * as history chips on another: home search words appear in HistorySearchActivity, and topic search
 * words appear in AWDSearchActivity.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.view.LoadingView;
import com.pelvinia.liuda.ScreenText;
import com.pelvinia.liuda.activity.hotel.HotelDetailsActivity;
import com.pelvinia.liuda.activity.scenicspot.HistorySearchActivity;
import com.pelvinia.liuda.activity.scenicspot.ScenicspotDetailsActivity;
import com.pelvinia.liuda.activity.topic.JhSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelvinia.liuda.ScreenText.tap;

/** Jobs 1.7 and 2.J7 (search tour lines, scenic spots, hotels and food) and 3.6 (search history). */
public class HomeSearchJobsTest extends AppTest {

    /**
     * Sets the word and then fires IME_ACTION_SEARCH, the same action the keyboard's search key
     * sends.
     */
    private static void search(EditText box, String word) {
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static HomeSearchActivity homeSearch() {
        return launch(HomeSearchActivity.class, intentFor(HomeSearchActivity.class));
    }

    private static RecyclerView results(HomeSearchActivity s) {
        return s.findViewById(R.id.resultRv);
    }

    /**
     * Casts without a check, so the view must be a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** 1.7: the typed word finds tour lines, scenic spots, hotels and food; the type picker narrows it; rows open their screens. */
    @Test
    @Config(qualifiers = "+h1600dp")
    public void searchFromHomeTab() {
        // The +h1600dp qualifier makes the screen tall enough that every outer row is laid out,
        // because findViewByPosition returns null for rows that are not laid out.
        HomeSearchActivity s = homeSearch();
        search(s.findViewById(R.id.ed_content), "长城");
        waitFor(() -> results(s).getAdapter() != null);
        List<String> texts = ScreenText.of(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("京郊长城自驾两日游", "慕田峪长城", "长城脚下山居酒店", "长城农家院")));

        // Outer position 1 holds scenic spots; its first inner row opens scenic spot 302.
        RecyclerView scenics = (RecyclerView) results(s).getLayoutManager().findViewByPosition(1).findViewById(R.id.resultRv);
        tap(scenics.getChildAt(0));
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(ScenicspotDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("id"));

        tap(s.findViewById(R.id.tv_searchType));
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.searchPopLv);
        // The old adapter is kept so that the wait below ends only once the narrowed search has
        // replaced it.
        RecyclerView.Adapter before = results(s).getAdapter();
        // Picking item 3 narrows the search to hotels: the hotel must stay and the food result
        // must go.
        ScreenText.tapItem(types, 3);
        waitFor(() -> results(s).getAdapter() != before);
        texts = ScreenText.of(s);
        assertTrue(texts.toString(), texts.contains("长城脚下山居酒店"));
        assertFalse(texts.toString(), texts.contains("长城农家院"));
        // After narrowing, the hotels are still read from outer position 2.
        RecyclerView hotels = (RecyclerView) results(s).getLayoutManager().findViewByPosition(2).findViewById(R.id.resultRv);
        tap(hotels.getChildAt(0).findViewById(R.id.ll_hotel_list_item));
        Intent hotel = shadowOf(s).getNextStartedActivity();
        assertEquals(HotelDetailsActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("401", hotel.getStringExtra("id"));
    }

    /** 2.J7: "more" hotels shows the hotels of the word; a tour-line search typed on the screen lists lines. */
    @Test
    public void searchOneKindInHistorySearch() {
        // Passing searchContent makes the screen search for "草原" among hotels as soon as it opens,
        // with no typing.
        Intent hotels = intentFor(HistorySearchActivity.class).putExtra("class", "Hotel").putExtra("searchContent", "草原");
        HistorySearchActivity h = launch(HistorySearchActivity.class, hotels);
        RecyclerView list = h.findViewById(R.id.resultRv);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(ScreenText.of(h).toString(), ScreenText.of(h).contains("坝上草原蒙古包"));
        tap(list.getChildAt(0).findViewById(R.id.ll_hotel_list_item));
        Intent hotel = shadowOf(h).getNextStartedActivity();
        assertEquals(HotelDetailsActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("402", hotel.getStringExtra("id"));

        // Without searchContent nothing is searched until a word is typed; the first line found
        // opens with id 203.
        HistorySearchActivity t = launch(HistorySearchActivity.class, intentFor(HistorySearchActivity.class).putExtra("class", "TourLine"));
        RecyclerView lines = t.findViewById(R.id.resultRv);
        search(t.findViewById(R.id.ed_searchContent), "胡同");
        waitFor(() -> lines.getAdapter() != null);
        assertTrue(ScreenText.of(t).toString(), ScreenText.of(t).contains("北京胡同美食之旅"));
        tap(lines.getChildAt(0));
        assertEquals("203", shadowOf(t).getNextStartedActivity().getStringExtra("id"));
    }

    /** Blank words are refused; a word nothing matches shows the empty page on both screens. */
    @Test
    public void blankWordIsRefusedAndUnknownWordFindsNothing() {
        HomeSearchActivity s = homeSearch();
        // An empty word is refused with a toast before any request.
        search(s.findViewById(R.id.ed_content), "");
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        search(s.findViewById(R.id.ed_content), "火星基地");
        // The two screens use different wording on their empty page, so each check uses that
        // screen's own text.
        waitFor(() -> ScreenText.of(s).contains("没有找到您要的信息"));

        HistorySearchActivity h = launch(HistorySearchActivity.class,
                intentFor(HistorySearchActivity.class).putExtra("class", "ScenicsPot").putExtra("searchContent", "火星基地"));
        waitFor(() -> ScreenText.of(h).contains("没有找到您想要的信息"));
    }

    /** 3.6: searched words are kept on the device, shown newest first, tapped to search again; the oldest goes past six. */
    @Test
    public void searchHistoryKeptOnDevice() {
        HomeSearchActivity s = homeSearch();
        EditText box = s.findViewById(R.id.ed_content);
        // Seven words against a history that holds six, so the first word must drop out.
        for (String w : new String[]{"历史一", "历史二", "历史三", "历史四", "历史五", "历史六", "坝上"}) {
            search(box, w);
            waitFor(() -> !LoadingView.isShow()); // each answer in before the next word, as a user waits
        }
        // The box is cleared before the history chips are counted.
        box.setText("");
        ViewGroup chips = s.findViewById(R.id.flowView);
        assertEquals(6, chips.getChildCount());
        assertFalse(ScreenText.of(s).contains("历史一"));
        // On this screen the newest word is the last chip; tapping it puts the word back in the
        // box and searches again.
        tap(chips.getChildAt(chips.getChildCount() - 1));
        assertEquals("坝上", box.getText().toString());
        waitFor(() -> ScreenText.of(s).contains("坝上草原穿越"));

        HistorySearchActivity h = launch(HistorySearchActivity.class, intentFor(HistorySearchActivity.class).putExtra("class", "ScenicsPot"));
        ViewGroup newestFirst = h.findViewById(R.id.flowView);
        // HistorySearchActivity reads the same stored history but shows the newest word first.
        assertEquals("坝上", text(newestFirst.getChildAt(0)));

        // A topic search started with SOURCE "topic" stores its word in a history that
        // AWDSearchActivity shows.
        JhSearchActivity jh = launch(JhSearchActivity.class, intentFor(JhSearchActivity.class).putExtra("SOURCE", "topic"));
        EditText jhBox = jh.findViewById(R.id.edt_search);
        jhBox.setText("越野");
        jhBox.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AWDSearchActivity awd = launch(AWDSearchActivity.class, intentFor(AWDSearchActivity.class));
        ViewGroup kept = awd.findViewById(R.id.shv_awds2);
        assertTrue(ScreenText.of(awd).contains("越野"));
        // Tapping the kept chip copies its word back into AWDSearchActivity's search box.
        tap(kept.getChildAt(0).findViewById(R.id.rl_search_his_item));
        assertEquals("越野", ((EditText) awd.findViewById(R.id.edt_search)).getText().toString());
    }
}
