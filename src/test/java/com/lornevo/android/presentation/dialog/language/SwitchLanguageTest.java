/*
 * Opens the Me tab's language sheet seven times, picks a different row each time, and checks two
 * labels that the chosen language changes.
 */
package com.lornevo.android.presentation.dialog.language;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Picking each language in the Me tab's language sheet relabels the profile and the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class SwitchLanguageTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void eachLanguageShows() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        // Each pair holds the expected log-out text and the profile tab's label, in the same order
        // as positions.
        String[][] expected = {{"退出登录", "我的"}, {"登出", "我的"}, {"로그아웃", "내 정보"},
                {"ログアウト", "マイページ"}, {"ออกจากระบบ", "ฉัน"}, {"Выйти", "Профиль"}, {"Log out", "Me"}};
        // Row 0 is picked last, so the loop ends on the row whose labels read "Log out" and "Me".
        int[] positions = {1, 2, 3, 4, 5, 6, 0};
        for (int i = 0; i < positions.length; i++) {
            // The sheet is reopened every round, and the newest dialog is the one searched.
            main.findViewById(R.id.viewLanguage).performClick();
            AppRunner.settle(600);
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
            // The sheet's list gets no layout on its own; a 3000-pixel-high box binds all seven
            // rows, so every position has a view holder to click.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            list.findViewHolderForAdapterPosition(positions[i]).itemView.performClick();
            AppRunner.settle(600);
            assertEquals(expected[i][0], ((TextView) main.findViewById(R.id.tvLogout)).getText().toString());
            assertEquals(expected[i][1], ((TextView) main.findViewById(R.id.btnProfile)
                    .findViewById(R.id.tvBottomNavigation)).getText().toString());
        }
    }
}
