/*
 * Acts as a pass-through activity that forwards a launch and closes itself in the same onCreate.
 * It reads a target Intent, the target's ActivityInfo and a stub index from the extras of the
 * Intent that started it. When the target's process name equals CRuntime.sProcessName, it installs
 * HookInstaller through HookManager, points the extras class loader at the current application's
 * loader and calls startActivity itself. Otherwise it hands the Intent and stub index to
 * BadgeManager.launchActivity. All behavior sits in the abstract base and keeps no fields, so each
 * of the two hundred empty nested subclasses handles a launch from its Intent alone.
 */
package com.welrovex.capp.plugin.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import lib.plugin.base.constant.ChaosConstants;
import lib.plugin.base.client.hook.proxies.activity.HookInstaller;
import lib.plugin.base.client.launch.BadgeManager;

import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.plugin.PluginImpl;

/**
 * Declared abstract so the platform can never instantiate this base directly; only a concrete
 * subclass can be launched, either one of the nested ones here or one nested in StubDialog.
 */
public abstract class StubActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes null rather than the saved state, so the framework restores no view or fragment
        // state into this stub, which never sets any content of its own.
        super.onCreate(null);
        // The restored bundle goes only to BuildCompat.prepareBundle. On a first launch
        // savedInstanceState is null and the step is skipped.
        if (savedInstanceState != null) {
            BuildCompat.prepareBundle(savedInstanceState);
        }
        Intent intent = getIntent();
        // When the launching Intent carries no target under EXTRA_TARGET_INTENT, the whole
        // forwarding block is skipped and the activity only finishes, so starting a stub directly
        // is a no-op.
        Intent targetIntent = intent.getParcelableExtra(ChaosConstants.EXTRA_TARGET_INTENT);
        // The processName of this ActivityInfo picks the launch path. It is read only inside the
        // targetIntent branch, so a non-null target Intent is expected to arrive together with
        // this info.
        ActivityInfo stubInfo = intent.getParcelableExtra(ChaosConstants.EXTRA_TARGET_ACTIVITY_INFO);
        ComponentName component = intent.getParcelableExtra(ChaosConstants.EXTRA_COMPONENT);
        BuildCompat.readExtra(intent, ChaosConstants.EXTRA_CALLER);
        // Falls back to 0 when the extra is missing. The index is used only on the cross-process
        // path below.
        int stubIndex = intent.getIntExtra(ChaosConstants.EXTRA_STUB_INDEX, 0);
        if (targetIntent != null) {
            String targetProcName = stubInfo.processName;
            // TextUtils.equals compares contents and treats two nulls as equal. For example,
            // "p:one" against "p:one" starts the target right here, while "p" against "p:one"
            // hands it off to the other process.
            if (TextUtils.equals(targetProcName, CRuntime.sProcessName)) {
                //同一进程直接启动
                lib.plugin.base.hook.HookManager.instance.install(HookInstaller.class);
                //同进程启动需要设置ClassLoader避免序列化类错误
                targetIntent.setExtrasClassLoader(PluginImpl.get().getCurrentApplication().getClassLoader());
                // Launched from this stub's own context, so the new activity is started on top of
                // the task this stub was placed in.
                startActivity(targetIntent);
            } else {
                //不同进程交给目标进程启动
                BadgeManager.launchActivity(targetIntent, stubIndex);
            }
        }
        // Runs on every path, including when no target Intent was supplied, so the stub never
        // stays visible or on the back stack after forwarding.
        finish();
    }

    /**
     * Each nested class below is an empty concrete subclass that inherits onCreate unchanged.
     * Android resolves activities by class name, so every distinct subclass can be declared as a
     * separate component while sharing this one implementation.
     */
    public static class L99 extends StubActivity {
    }

    public static class L98 extends StubActivity {
    }

    public static class L97 extends StubActivity {
    }

    public static class L96 extends StubActivity {
    }

    public static class L95 extends StubActivity {
    }

    public static class L94 extends StubActivity {
    }

    public static class L93 extends StubActivity {
    }

    public static class L92 extends StubActivity {
    }

    public static class L91 extends StubActivity {
    }

    public static class L90 extends StubActivity {
    }

    public static class L89 extends StubActivity {
    }

    public static class L88 extends StubActivity {
    }

    public static class L87 extends StubActivity {
    }

    public static class L86 extends StubActivity {
    }

    public static class L85 extends StubActivity {
    }

    public static class L84 extends StubActivity {
    }

    public static class L83 extends StubActivity {
    }

    public static class L82 extends StubActivity {
    }

    public static class L81 extends StubActivity {
    }

    public static class L80 extends StubActivity {
    }

    public static class L79 extends StubActivity {
    }

    public static class L78 extends StubActivity {
    }

    public static class L77 extends StubActivity {
    }

    public static class L76 extends StubActivity {
    }

    public static class L75 extends StubActivity {
    }

    public static class L74 extends StubActivity {
    }

    public static class L73 extends StubActivity {
    }

    public static class L72 extends StubActivity {
    }

    public static class L71 extends StubActivity {
    }

    public static class L70 extends StubActivity {
    }

    public static class L69 extends StubActivity {
    }

    public static class L68 extends StubActivity {
    }

    public static class L67 extends StubActivity {
    }

    public static class L66 extends StubActivity {
    }

    public static class L65 extends StubActivity {
    }

    public static class L64 extends StubActivity {
    }

    public static class L63 extends StubActivity {
    }

    public static class L62 extends StubActivity {
    }

    public static class L61 extends StubActivity {
    }

    public static class L60 extends StubActivity {
    }

    public static class L59 extends StubActivity {
    }

    public static class L58 extends StubActivity {
    }

    public static class L57 extends StubActivity {
    }

    public static class L56 extends StubActivity {
    }

    public static class L55 extends StubActivity {
    }

    public static class L54 extends StubActivity {
    }

    public static class L53 extends StubActivity {
    }

    public static class L52 extends StubActivity {
    }

    public static class L51 extends StubActivity {
    }

    public static class L50 extends StubActivity {
    }

    public static class L49 extends StubActivity {
    }

    public static class L48 extends StubActivity {
    }

    public static class L47 extends StubActivity {
    }

    public static class L46 extends StubActivity {
    }

    public static class L45 extends StubActivity {
    }

    public static class L44 extends StubActivity {
    }

    public static class L43 extends StubActivity {
    }

    public static class L42 extends StubActivity {
    }

    public static class L41 extends StubActivity {
    }

    public static class L40 extends StubActivity {
    }

    public static class L39 extends StubActivity {
    }

    public static class L38 extends StubActivity {
    }

    public static class L37 extends StubActivity {
    }

    public static class L36 extends StubActivity {
    }

    public static class L35 extends StubActivity {
    }

    public static class L34 extends StubActivity {
    }

    public static class L33 extends StubActivity {
    }

    public static class L32 extends StubActivity {
    }

    public static class L31 extends StubActivity {
    }

    public static class L30 extends StubActivity {
    }

    public static class L29 extends StubActivity {
    }

    public static class L28 extends StubActivity {
    }

    public static class L27 extends StubActivity {
    }

    public static class L26 extends StubActivity {
    }

    public static class L25 extends StubActivity {
    }

    public static class L24 extends StubActivity {
    }

    public static class L23 extends StubActivity {
    }

    public static class L22 extends StubActivity {
    }

    public static class L21 extends StubActivity {
    }

    public static class L20 extends StubActivity {
    }

    public static class L19 extends StubActivity {
    }

    public static class L18 extends StubActivity {
    }

    public static class L17 extends StubActivity {
    }

    public static class L16 extends StubActivity {
    }

    public static class L15 extends StubActivity {
    }

    public static class L14 extends StubActivity {
    }

    public static class L13 extends StubActivity {
    }

    public static class L12 extends StubActivity {
    }

    public static class L11 extends StubActivity {
    }

    public static class L10 extends StubActivity {
    }

    public static class L9 extends StubActivity {
    }

    public static class L8 extends StubActivity {
    }

    public static class L7 extends StubActivity {
    }

    public static class L6 extends StubActivity {
    }

    public static class L5 extends StubActivity {
    }

    public static class L4 extends StubActivity {
    }

    public static class L3 extends StubActivity {
    }

    public static class L2 extends StubActivity {
    }

    public static class L1 extends StubActivity {
    }

    /**
     * The last of the L series, which runs from L99 down to L0 for a hundred subclasses in total,
     * all behaving identically.
     */
    public static class L0 extends StubActivity {
    }

    /**
     * A second series, C99 down to C0, follows with the same empty bodies. These are distinct
     * classes from the L series and from the C classes nested in StubDialog, because each is
     * qualified by its enclosing class.
     */
    public static class C99 extends StubActivity {
    }

    public static class C98 extends StubActivity {
    }

    public static class C97 extends StubActivity {
    }

    public static class C96 extends StubActivity {
    }

    public static class C95 extends StubActivity {
    }

    public static class C94 extends StubActivity {
    }

    public static class C93 extends StubActivity {
    }

    public static class C92 extends StubActivity {
    }

    public static class C91 extends StubActivity {
    }

    public static class C90 extends StubActivity {
    }

    public static class C89 extends StubActivity {
    }

    public static class C88 extends StubActivity {
    }

    public static class C87 extends StubActivity {
    }

    public static class C86 extends StubActivity {
    }

    public static class C85 extends StubActivity {
    }

    public static class C84 extends StubActivity {
    }

    public static class C83 extends StubActivity {
    }

    public static class C82 extends StubActivity {
    }

    public static class C81 extends StubActivity {
    }

    public static class C80 extends StubActivity {
    }

    public static class C79 extends StubActivity {
    }

    public static class C78 extends StubActivity {
    }

    public static class C77 extends StubActivity {
    }

    public static class C76 extends StubActivity {
    }

    public static class C75 extends StubActivity {
    }

    public static class C74 extends StubActivity {
    }

    public static class C73 extends StubActivity {
    }

    public static class C72 extends StubActivity {
    }

    public static class C71 extends StubActivity {
    }

    public static class C70 extends StubActivity {
    }

    public static class C69 extends StubActivity {
    }

    public static class C68 extends StubActivity {
    }

    public static class C67 extends StubActivity {
    }

    public static class C66 extends StubActivity {
    }

    public static class C65 extends StubActivity {
    }

    public static class C64 extends StubActivity {
    }

    public static class C63 extends StubActivity {
    }

    public static class C62 extends StubActivity {
    }

    public static class C61 extends StubActivity {
    }

    public static class C60 extends StubActivity {
    }

    public static class C59 extends StubActivity {
    }

    public static class C58 extends StubActivity {
    }

    public static class C57 extends StubActivity {
    }

    public static class C56 extends StubActivity {
    }

    public static class C55 extends StubActivity {
    }

    public static class C54 extends StubActivity {
    }

    public static class C53 extends StubActivity {
    }

    public static class C52 extends StubActivity {
    }

    public static class C51 extends StubActivity {
    }

    public static class C50 extends StubActivity {
    }

    public static class C49 extends StubActivity {
    }

    public static class C48 extends StubActivity {
    }

    public static class C47 extends StubActivity {
    }

    public static class C46 extends StubActivity {
    }

    public static class C45 extends StubActivity {
    }

    public static class C44 extends StubActivity {
    }

    public static class C43 extends StubActivity {
    }

    public static class C42 extends StubActivity {
    }

    public static class C41 extends StubActivity {
    }

    public static class C40 extends StubActivity {
    }

    public static class C39 extends StubActivity {
    }

    public static class C38 extends StubActivity {
    }

    public static class C37 extends StubActivity {
    }

    public static class C36 extends StubActivity {
    }

    public static class C35 extends StubActivity {
    }

    public static class C34 extends StubActivity {
    }

    public static class C33 extends StubActivity {
    }

    public static class C32 extends StubActivity {
    }

    public static class C31 extends StubActivity {
    }

    public static class C30 extends StubActivity {
    }

    public static class C29 extends StubActivity {
    }

    public static class C28 extends StubActivity {
    }

    public static class C27 extends StubActivity {
    }

    public static class C26 extends StubActivity {
    }

    public static class C25 extends StubActivity {
    }

    public static class C24 extends StubActivity {
    }

    public static class C23 extends StubActivity {
    }

    public static class C22 extends StubActivity {
    }

    public static class C21 extends StubActivity {
    }

    public static class C20 extends StubActivity {
    }

    public static class C19 extends StubActivity {
    }

    public static class C18 extends StubActivity {
    }

    public static class C17 extends StubActivity {
    }

    public static class C16 extends StubActivity {
    }

    public static class C15 extends StubActivity {
    }

    public static class C14 extends StubActivity {
    }

    public static class C13 extends StubActivity {
    }

    public static class C12 extends StubActivity {
    }

    public static class C11 extends StubActivity {
    }

    public static class C10 extends StubActivity {
    }

    public static class C9 extends StubActivity {
    }

    public static class C8 extends StubActivity {
    }

    public static class C7 extends StubActivity {
    }

    public static class C6 extends StubActivity {
    }

    public static class C5 extends StubActivity {
    }

    public static class C4 extends StubActivity {
    }

    public static class C3 extends StubActivity {
    }

    public static class C2 extends StubActivity {
    }

    public static class C1 extends StubActivity {
    }

    /**
     * The final C subclass, which like the others adds nothing to StubActivity.
     */
    public static class C0 extends StubActivity {
    }
}
