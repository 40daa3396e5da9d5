package com.dorlalix.BigButt_dorlalix;

import com.bumptech.glide.request.target.ViewTarget;
import com.dorlalix.BigButt_dorlalix.fragment.fragment_Three;
import com.dorlalix.BigButt_dorlalix.modle.Const;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests. Robolectric starts the App from the manifest before each test, in one
 * process: what a real process sets once is undone here after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetProcessState() throws Exception {
        // App.onCreate gives Glide its tag id, which Glide takes once a process.
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : false);
        }
        Const.RightApp = false;
        Const.typeStepValue = null;
        Const.playAnimeDialogMenu = false;
        Const.coming_fromPlayMotion0 = false;
        // The report keeps its preferences in a static, made from the App of its first test.
        fragment_Three.pr = null;
    }
}
