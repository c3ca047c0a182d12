/*
 * Checks the draft box and the search history stores under Robolectric with a plain Application.
 * Values are written through the manager statics and read back through their getters, so every
 * assertion sees the persisted order. Drafts are told apart by id alone, and search entries by
 * key.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.app.Application;
import android.content.Context;

import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * 草稿箱和搜索历史：新的在前，不重复，保存后重新读出
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListManagersTest {

    /**
     * Sets only the id, the one field these tests compare.
     */
    private static DraftBean draft(int id) {
        DraftBean bean = new DraftBean();
        bean.setId(id);
        return bean;
    }

    /**
     * Returns the stored draft ids in stored order.
     */
    private static List<Integer> draftIds(Context context) {
        List<Integer> ids = new ArrayList<>();
        for (DraftBean bean : DraftManager.getAllDraft(context)) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void draftsStayNewestFirstWithoutDuplicates() {
        Context context = RuntimeEnvironment.getApplication();
        DraftManager.addSingleDraft(context, draft(3));
        DraftManager.addSingleDraft(context, draft(2));
        DraftManager.addSingleDraft(context, draft(1));
        DraftManager.addMultiDraft(context, new CopyOnWriteArrayList<>(Arrays.asList(draft(3), draft(4))));
        // Each single add goes to the front, so 3, 2, 1 leaves 1, 2, 3. The multi add puts its
        // batch in front in its own order and drops the older 3, giving 3, 4, 1, 2.
        assertEquals(Arrays.asList(3, 4, 1, 2), draftIds(context));

        // Adding an id that is already present moves it to the front: 3, 4, 1, 2 becomes 2, 3, 4,
        // 1.
        DraftManager.addSingleDraft(context, draft(2));
        assertEquals(Arrays.asList(2, 3, 4, 1), draftIds(context));

        DraftManager.deleteSingleDraft(context, draft(4));
        // Deleting an id that is not stored (9) changes nothing; only 1 is removed here.
        DraftManager.deleteMultiDraft(context, new CopyOnWriteArrayList<>(Arrays.asList(draft(1), draft(9))));
        assertEquals(Arrays.asList(2, 3), draftIds(context));
        // The count must agree with the list left after the deletions.
        assertEquals(2, DraftManager.getDraftCount(context));
    }

    @Test
    public void searchHistoryKeepsTheFirstPlaceOfARepeatedWord() {
        Context context = RuntimeEnvironment.getApplication();
        // The words are saved in the order 火锅, 成都, 火锅, 熊猫. The repeat of 火锅 is not moved forward,
        // so the newest-first result is 熊猫, 成都, 火锅.
        for (String word : new String[]{"火锅", "成都", "火锅", "熊猫"}) {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setSearchKey(word);
            SearchChannelHistoryManager.saveHistory(context, bean);
        }
        List<String> words = new ArrayList<>();
        for (SearchHistoryBean bean : SearchChannelHistoryManager.getAllHistory(context)) {
            words.add(bean.getSearchKey());
        }
        assertEquals(Arrays.asList("熊猫", "成都", "火锅"), words);

        SearchHistoryBean chengdu = new SearchHistoryBean();
        chengdu.setSearchKey("成都");
        // The single-bean overload removes just the entry with the matching key.
        SearchChannelHistoryManager.cleanHistory(context, chengdu);
        assertEquals(2, SearchChannelHistoryManager.getAllHistory(context).size());
        // The overload without a bean clears the whole history.
        SearchChannelHistoryManager.cleanHistory(context);
        assertEquals(0, SearchChannelHistoryManager.getAllHistory(context).size());
    }
}
