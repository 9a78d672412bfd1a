package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnelor.module.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.context.AppInfo;

/** The answer bar of the yes/no games: a tap on a button answers with that button's meaning. */
@RunWith(RobolectricTestRunner.class)
public class YesNoDialogTest {

    @Test
    public void tapOnYesOrNoAnswersAccordingly() {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo.init(app, new Handler(Looper.getMainLooper()));
        final Boolean[] answer = {null};
        YesNoDialog dialog = new YesNoDialog() {
            @Override
            public void applyStyle(DialogStyle style) {
                style.titleKind = 2;
            }

            @Override
            public void onChoice(boolean yesChosen) {
                answer[0] = yesChosen;
            }
        };
        dialog.createButtons();
        assertEquals(app.getString(R.string.mg_game_title_match), dialog.yesButton.getText());
        assertEquals(app.getString(R.string.mg_game_title_different), dialog.noButton.getText());
        assertNull(answer[0]);

        dialog.choiceListener.onClick(dialog.noButton);
        assertEquals(Boolean.FALSE, answer[0]);
        dialog.choiceListener.onClick(dialog.yesButton);
        assertEquals(Boolean.TRUE, answer[0]);
    }
}
