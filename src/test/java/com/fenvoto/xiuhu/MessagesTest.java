/*
 * Checks the My tab's message list against the messages the test server holds for one user. Twelve
 * notices are created; the list loads them ten per page, and opening one shows its fields and
 * marks it read on the server. Cancelling a long-press delete keeps the message, and confirming a
 * delete on the second page removes it on the server and reloads the list from page one. The
 * expected titles are read again from the server at each step.
 */
package com.fenvoto.xiuhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvoto.xiuhu.activity.MainActivity;
import com.fenvoto.xiuhu.activity.MessageDetailsActivity;
import com.fenvoto.xiuhu.activity.MyMessageActivity;
import com.locas.library.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The messages the server holds for the user, from the My tab. */
public class MessagesTest extends AppTest {
    /**
     * One mobile number ties the sign-in, the created notices and the server-side checks to the
     * same account.
     */
    private static final String MOBILE = "13800000019";

    @Test
    public void messagesListDetailsAndDeleteMatchTheServer() {
        signedIn(MOBILE, "secret19");
        for (int i = 1; i <= 12; i++) {
            // Twelve notices: ten fill the first page and two are left for the pull-up.
            server.notice(MOBILE, "通知" + i, "第" + i + "条通知的内容");
        }
        MainActivity main = open(MainActivity.class);
        click(main, R.id.home_my);
        // Idling runs the My tab's fragment transaction, so its message row exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.fragment_my_rl_my_message);
        MyMessageActivity screen = next(main, MyMessageActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.activity_my_message_listview);
        waitFor("the first page", rowsAre(pull, 10));
        // The title shows the server's total of 12 although only 10 rows are loaded.
        assertEquals("我的消息（12）", text(screen, R.id.activity_my_message_tv_title));
        assertEquals(titlesOnServer().subList(0, 10), shownTexts(pull, R.id.adapter_message_tv_title));

        // the third message in full; the server marks it read
        Map<String, Object> third = server.messages(MOBILE).get(2);
        ListView list = pull.getRefreshableView();
        list.performItemClick(list.getChildAt(3 - list.getFirstVisiblePosition()), 3, 3);
        MessageDetailsActivity details = next(screen, MessageDetailsActivity.class);
        waitFor("the message",
                textIs(details, R.id.activity_message_details_tv_message_title, (String) third.get("Title")));
        assertEquals(third.get("Message"), text(details, R.id.activity_message_details_tv_content));
        assertEquals(third.get("CreaDate"), text(details, R.id.activity_message_details_tv_time));
        // The record is read again from the server after the details screen loaded it, and it must
        // now be flagged read.
        assertEquals("1", server.messages(MOBILE).get(2).get("IsRead"));
        details.finish();

        // a long-press by mistake: cancel keeps the message
        PopupWindow pop = longPress(list, 1);
        pop.getContentView().findViewById(R.id.pop_delete_tv_cancle).performClick();
        assertFalse(pop.isShowing());
        // After the cancel the pop-up is closed and the server still holds all 12 messages.
        assertEquals(12, server.messages(MOBILE).size());

        // the second page, then a delete there: the list starts again from page 1
        pullUp(pull);
        waitFor("the second page", rowsAre(pull, 12));
        assertEquals(titlesOnServer(), shownTexts(pull, R.id.adapter_message_tv_title));
        // Position 11 is server index 10; for the check below that 通知2 is gone to hold, the server
        // must list the notices newest first.
        pop = longPress(list, 11);
        pop.getContentView().findViewById(R.id.pop_delete_tv_delete).performClick();
        assertEquals("删除成功", toast());
        waitFor("page 1 again", textIs(screen, R.id.activity_my_message_tv_title, "我的消息（11）"));
        // After the delete the list shows 10 rows, not the 11 left on the server, which shows it
        // went back to page 1 rather than keeping both pages.
        waitFor("page 1 again", rowsAre(pull, 10));
        assertFalse(titlesOnServer().contains("通知2"));
        assertEquals(titlesOnServer().subList(0, 10), shownTexts(pull, R.id.adapter_message_tv_title));
    }

    private List<String> titlesOnServer() {
        // The server is read on every call, so after the delete the titles show its current state.
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> m : server.messages(MOBILE)) {
            titles.add((String) m.get("Title"));
        }
        return titles;
    }

    /** Long-presses the list row at position (the pull indicator is row 0) and returns the pop-up it shows. */
    private static PopupWindow longPress(ListView list, int position) {
        // Scrolls by half the list height until the target position is on screen, giving up after
        // 100 steps.
        for (int i = 0; i < 100 && position > list.getLastVisiblePosition(); i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        return popup();
    }
}
