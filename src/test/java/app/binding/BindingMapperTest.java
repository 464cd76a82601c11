/*
 * Robolectric tests of layout inflation through DataBindingUtil. For each layout, and for portrait
 * and landscape, they check which generated binding class comes back, and they check the fields
 * and tags it exposes. They also check that the message module's mapper refuses a root whose tag
 * is wrong or missing, and that a dialog binding's bind names the view it could not find. The
 * first test switches to landscape halfway through, so every inflation after that reads the
 * layout-land folders.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.gallafen.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding2.MyPortBinding;
import app.binding2.VpnTipsDialogBinding;

/**
 * Layouts reach their binding classes through DataBindingUtil and the module mappers, chosen by
 * the root tag of the inflated resource folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingMapperTest {

    @Test
    public void rootTagPicksTheBindingOfTheInflatedFolder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // port (the default): the my module's phone tab, set as content view
        MyPortBinding my = DataBindingUtil.setContentView(activity, R.layout.fragment_my);
        // setContentView places the binding's root as the first child of the content frame.
        assertSame(my.getRoot(), ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(my.appVersionButton, my.secondLayout.getChildAt(0));

        // the settings drawer rows carry the command they stand for
        SettingsBinding settings = DataBindingUtil.inflate(inflater, R.layout.fragment_preview_left, null, false);
        // The rows carry their command numbers as string tags.
        assertEquals("9940", settings.llHigh.getTag());
        assertEquals("2003", settings.loopVideo.getTag());
        // The ZHD312 drawer layout inflates to SettingsBaseBinding, whose IR LED row is tagged
        // 9909.
        assertEquals("9909", ((SettingsBaseBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_preview312_left, null, false)).llIrLedType.getTag());

        VideoPlayerBinding clip = DataBindingUtil.inflate(inflater, R.layout.activity_clip, null, false);
        // The included header layout is reachable as the nested binding headerBinding.
        assertNotNull(clip.headerBinding.saveButton);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_local_file, null, false) instanceof VideoCardBinding);
        BannerBaseBinding player = DataBindingUtil.inflate(inflater, R.layout.activity_video_play, null, false);
        // In portrait the layout maps to VideoPlayActivityPortBinding, which still has the
        // headsBinding of the shared base type.
        assertTrue(player instanceof VideoPlayActivityPortBinding);
        assertNotNull(player.headsBinding.shareButton);

        // Adds the landscape qualifier, so the same layout now maps to BannerBinding;
        // activity_main is inflated through a newly built activity so that it uses the new
        // configuration.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.activity_video_play, null, false) instanceof BannerBinding);
        assertTrue(DataBindingUtil.inflate(LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class)
                .setup().get()), R.layout.activity_main, null, false) instanceof MainActivityBinding);
    }

    @Test
    public void aRootWithoutTheLayoutsTagIsRejected() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_message, null);
        com.gallafen.message.DataBinderMapperImpl mapper = new com.gallafen.message.DataBinderMapperImpl();

        // The mapper refuses this tag for fragment_message with IllegalArgumentException.
        root.setTag("layout-land/fragment_message_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.fragment_message));
        root.setTag(null);
        // Without any tag the root cannot be mapped at all, so a RuntimeException is thrown.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.fragment_message));
        // For a layout id this module does not own, the mapper returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, root, R.layout.activity_clip));
    }

    @Test
    public void dialogBindingFindsItsViewsOrNamesTheMissingOne() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        VpnTipsDialogBinding dialog = VpnTipsDialogBinding.inflate(inflater);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sure), dialog.confirmButton.getText());

        View noButtons = inflater.inflate(R.layout.activity_splash, null);
        // Binding a splash root, which lacks the dialog's buttons, fails with a message that ends
        // with the missing id, here id/cancel.
        NullPointerException e = assertThrows(NullPointerException.class, () -> VpnTipsDialogBinding.bind(noButtons));
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/cancel"));
    }
}
