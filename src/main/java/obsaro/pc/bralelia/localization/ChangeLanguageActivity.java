/*
 * Lets the user pick the app language from a list and apply it from a menu item. Tapping a row
 * only moves a tentative selection: onLanguageClicked gets the row's AppLanguageClickedEvent from
 * EventBus, stores the new code in the adapter and rebinds the old and new rows. The pick_language
 * item saves that code through SharedPrefsHelper, then restarts the app, opens login or simply
 * closes, depending on whether the code changed and whether the screen came from the splash
 * screen.
 */
package obsaro.pc.bralelia.localization;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.deeplinkdispatch.DeepLink;

import org.greenrobot.eventbus.Subscribe;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.app.App;
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt;
import obsaro.pc.bralelia.common.presentation.helpers.Navigator;
import obsaro.pc.bralelia.databinding.ActivityChangeLanguageBinding;
import obsaro.pc.bralelia.utils.adapterdecoration.FullWidthDividerDecorator;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;

@DeepLink("bralelia://activity/language")
public class ChangeLanguageActivity extends BaseActivityKt {

	private AppLanguagesAdapter appLanguagesAdapter;
	private String initialLanguageCode;
	private boolean isFromSplash;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_language;
	}

	@Override
	public int titleRes() {
		return R.string.change_language;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityChangeLanguageBinding binding =
				(ActivityChangeLanguageBinding) requireBinding();
		// The adapter is built here; if the layout has no recycler_view, appLanguagesAdapter stays
		// null.
		initRecyclerView();
		// Kept so onPickLanguageClicked can tell whether the picked code differs from the one
		// active when the screen opened.
		initialLanguageCode = SharedPrefsHelper.getInstance().getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported();
		isFromSplash = getIntent().getBooleanExtra("EXTRA_FROM_SPLASH", false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_language, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Subscribe
	public void onLanguageClicked(AppLanguageClickedEvent event) {
		// Read before the overwrite below so the previously checked row can still be found.
		String selectedLanguageCode = appLanguagesAdapter.getSelectedLanguageCode();
		appLanguagesAdapter.setSelectedLanguageCode(appLanguagesAdapter.getLanguageAt(event.getPosition()).getLanguageCode());
		// Rows refresh only on a real change. If "en" at row 0 was checked and "fr" at row 2 is
		// tapped, rows 0 and 2 rebind, while tapping row 0 again rebinds nothing.
		if (!selectedLanguageCode.equals(appLanguagesAdapter.getSelectedLanguageCode())) {
			//refresh what is being checked
			int oldSelectionPosition = appLanguagesAdapter.findLanguagePosition(selectedLanguageCode);
			// -1 means the old code is not in the list, so only the tapped row is refreshed.
			if (oldSelectionPosition != -1) {
				appLanguagesAdapter.notifyItemChanged(appLanguagesAdapter.findLanguagePosition(selectedLanguageCode));
			}
			appLanguagesAdapter.notifyItemChanged(event.getPosition());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				super.onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.pick_language)
				.setOnMenuItemClickListener(item -> {
					onPickLanguageClicked();
					return true;
				});
		return super.onPrepareOptionsMenu(menu);
	}

	private void initRecyclerView() {
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		if (recyclerView != null) {
			recyclerView.setHasFixedSize(true);
			recyclerView.addItemDecoration(new FullWidthDividerDecorator(this));
			appLanguagesAdapter = new AppLanguagesAdapter();
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(appLanguagesAdapter);
		}
	}

	private void onPickLanguageClicked() {
		String pickedLanguageCode = appLanguagesAdapter.getSelectedLanguageCode();
		SharedPrefsHelper.getInstance().setAppLanguage(pickedLanguageCode);
		// A restart happens only when the code changed and the screen is outside the splash flow;
		// the comparison ignores case, so "EN" against "en" counts as unchanged.
		if (!pickedLanguageCode.equalsIgnoreCase(initialLanguageCode) && !isFromSplash) {
			App.getInstance().restart(this);
		} else {
			// When the screen comes from the splash screen, login opens whether or not the code
			// changed; otherwise an unchanged code just closes this screen.
			if (isFromSplash) {
				Navigator.openLogin(this, null, null, null, null, null, null, null, null);
			} else {
				finish();
			}
		}
	}
}
