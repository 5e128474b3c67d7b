/*
 * Runs the shared ActivityManager singleton through its finish operations on Robolectric
 * activities. It checks which activities are finishing, which one is on top and how many remain.
 * Two empty activity classes let the class-based finishes choose between otherwise identical
 * entries.
 */
package com.dalreno.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityManagerTest extends AppTestCase {
    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    private final ActivityManager manager = ActivityManager.getInstance();

    private <T extends Activity> T push(Class<T> cls) {
        // get() returns the activity without running its lifecycle, which is enough to check
        // isFinishing after finish().
        T activity = Robolectric.buildActivity(cls).get();
        manager.addActivity(activity);
        return activity;
    }

    @Test
    public void finishesTopClassOthersAndAll() throws Exception {
        // The manager is a shared singleton, so it is emptied first.
        manager.finishAllActivity();
        Activity a1 = push(First.class);
        Activity b1 = push(Second.class);
        Activity a2 = push(First.class);
        Activity b2 = push(Second.class);
        assertSame(b2, manager.getTopActivity());

        manager.finishTopActivity();
        assertTrue(b2.isFinishing());
        assertSame(a2, manager.getTopActivity());

        // the top one of a class, then every one of a class
        manager.finishTopTargetActivityClass(First.class);
        assertTrue(a2.isFinishing());
        assertFalse(a1.isFinishing());
        manager.finishAllTargetActivityClass(Second.class);
        assertTrue(b1.isFinishing());
        assertEquals(1, manager.size());

        Activity c = push(Second.class);
        Activity d = push(First.class);
        // With a1, c, d on the stack, only d is above c, so c ends up on top and a1 is untouched.
        manager.finishAllTopTargetActivity(c);
        assertTrue(d.isFinishing());
        assertFalse(c.isFinishing());
        assertSame(c, manager.getTopActivity());

        // Only a1 remains besides c, so a size of 1 afterwards shows that c was kept.
        manager.finishOtherActivity(c);
        assertTrue(a1.isFinishing());
        assertEquals(1, manager.size());

        manager.finishAllActivity();
        assertTrue(c.isFinishing());
        assertEquals(0, manager.size());
        // An empty stack must throw, and the exact message is checked.
        try {
            manager.getTopActivity();
            throw new AssertionError("empty stack gave a top");
        } catch (Exception expected) {
            assertEquals("Activity 栈为空", expected.getMessage());
        }
    }
}
