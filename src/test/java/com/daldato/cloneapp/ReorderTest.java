package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.ChaosPlugInfo;
import unnamed.ResourceHolder2;

/** Reorder on the main screen: tiles dragged in Reorder keep their new order, also after the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class ReorderTest {
    AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    static MainActivity startMain() throws Exception {
        return (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
    }

    /** The tile of the clone of user userId, as the screen lays it out. */
    static View tile(MainActivity main, int userId) throws Exception {
        for (int i = 0; i < 10; i++) StartApp.step();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < main.appList.size(); i++) {
            if (((ChaosPlugInfo) main.appList.get(i)).userId == userId) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        return null;
    }

    /** The clones' user ids in the order the main list shows them. */
    static List<Integer> order(MainActivity main) {
        List<Integer> users = new ArrayList<>();
        for (Object o : main.appList) if (MakeACloneTest.PKG.equals(((ChaosPlugInfo) o).packageName)) users.add(((ChaosPlugInfo) o).userId);
        return users;
    }

    static void touch(RecyclerView list, long down, int action, float x, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void draggedOrderStaysAfterARestart() throws Exception {
        MainActivity main = startMain();
        MakeACloneTest.makeClone(main);
        MakeACloneTest.makeClone(main);
        List<Integer> before = order(main);
        assertEquals(2, before.size());

        // long-press the first clone -> Reorder; a long press then picks a tile up without a menu
        assertTrue(tile(main, before.get(0)).findViewById(R.id.iv_logo).performLongClick());
        main.appMenuDialog.findViewById(R.id.ll_btn_drag).performClick();
        assertFalse(main.appMenuDialog.isShowing());
        assertTrue(main.locationEditMode);

        // drag the first clone's tile a little past the second's place and drop it
        View first = tile(main, before.get(0)), second = tile(main, before.get(1));
        RecyclerView list = (RecyclerView) first.getParent();
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        float dx = second.getLeft() - first.getLeft(), dy = second.getTop() - first.getTop();
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < 8; i++) StartApp.step();
        assertFalse("no clone menu while reordering", main.appMenuDialog.isShowing());
        for (int i = 1; i <= 13; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            StartApp.step();
        }
        touch(list, down, MotionEvent.ACTION_UP, x + dx * 1.3f, y + dy * 1.3f);
        for (int i = 0; i < 30; i++) StartApp.step(); // the drop settles, the order is written 2 s later
        List<Integer> dropped = List.of(before.get(1), before.get(0));
        assertEquals(dropped, order(main));

        main.finish();
        ResourceHolder2.instance = null; // a new process reads the order from its file
        assertEquals(dropped, order(startMain()));
    }

    @Test
    public void tileDroppedOnTheNextRowStaysWhereDropped() throws Exception {
        MainActivity main = startMain();
        while (main.appList.size() < 5) MakeACloneTest.makeClone(main);
        List<Integer> before = new ArrayList<>(); // [Tools, A, B, C | D, ...], four tiles a row
        for (Object o : main.appList) before.add(((ChaosPlugInfo) o).userId);
        assertTrue(tile(main, before.get(1)).findViewById(R.id.iv_logo).performLongClick());
        main.appMenuDialog.findViewById(R.id.ll_btn_drag).performClick();
        Map<View, Integer> users = new HashMap<>(); // which tile shows whom; a drag binds no tile anew
        for (int user : before) users.put(tile(main, user), user);

        // drag A onto the next row's first tile, D, a little past its corner, and drop it
        View a = tile(main, before.get(1)), d = tile(main, before.get(4));
        RecyclerView list = (RecyclerView) a.getParent();
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        float dx = d.getLeft() - a.getLeft(), dy = d.getTop() - a.getTop();
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < 8; i++) StartApp.step();
        for (int i = 1; i <= 13; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            StartApp.step();
        }
        touch(list, down, MotionEvent.ACTION_UP, x + dx * 1.3f, y + dy * 1.3f);
        for (int i = 0; i < 30; i++) StartApp.step();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) shown.add(users.get(list.findViewHolderForLayoutPosition(i).itemView));
        assertEquals(before.get(1), shown.get(4));

        main.finish();
        ResourceHolder2.instance = null;
        List<Integer> after = new ArrayList<>();
        for (Object o : startMain().appList) after.add(((ChaosPlugInfo) o).userId);
        assertEquals(shown, after);
    }
}
