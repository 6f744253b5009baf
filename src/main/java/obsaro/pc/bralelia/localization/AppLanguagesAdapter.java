/*
 * Lists the languages from LocaleHelper and shows a check icon on the row whose code equals
 * selectedLanguageCode. The adapter holds the selection only as a string and does not react to
 * taps itself. Each row's click posts an AppLanguageClickedEvent with its position. The subscriber
 * must then call setSelectedLanguageCode and notify the changed rows, using findLanguagePosition
 * and getLanguageAt to map between codes and positions.
 */
package obsaro.pc.bralelia.localization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper;
import obsaro.pc.bralelia.databinding.AppLanguageGridBinding;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;

public class AppLanguagesAdapter extends RecyclerView.Adapter<AppLanguagesAdapter.AppLanguageViewHolder> {

    private List<AppLanguage> appLanguages = new ArrayList<>();
    private String selectedLanguageCode;

    public AppLanguagesAdapter() {
        appLanguages.addAll(LocaleHelper.appLanguages);
        selectedLanguageCode =
                SharedPrefsHelper.getInstance().getSelectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported();
    }

    /**
     * A linear scan by exact, case-sensitive code match that returns the first matching index, or
     * -1 when nothing matches.
     */
    public final int findLanguagePosition(String languageCode) {
        for (int i = 0; i < this.appLanguages.size(); ++i) {
            if (this.appLanguages.get(i).getLanguageCode().equals(languageCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null rather than throwing for a position outside 0..size-1, such as the -1 a
     * detached holder reports.
     */
    public final AppLanguage getLanguageAt(int position) {
        return position >= 0 && position < this.appLanguages.size() ? this.appLanguages.get(position) : null;
    }

    public final String getSelectedLanguageCode() {
        return selectedLanguageCode;
    }

    public final void setSelectedLanguageCode(String selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
    }

    @Override
    public int getItemCount() {
        return appLanguages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppLanguageViewHolder holder, int position) {
        holder.bindView(appLanguages.get(position), selectedLanguageCode);
    }

    @Override
    @NonNull
    public AppLanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the params set below
        // replace whatever the inflated root carried.
        AppLanguageGridBinding binding = AppLanguageGridBinding.inflate(layoutInflater, parent, false);
        binding.getRoot().setLayoutParams(params);
        // The holder gets the adapter's own list, so its check-mark lookup reads the same entries
        // as onBindViewHolder.
        return new AppLanguageViewHolder(binding, appLanguages);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    public static class AppLanguageViewHolder extends RecyclerView.ViewHolder {
        private final AppLanguageGridBinding binding;
        private final List<AppLanguage> appLanguages;

        private void bindView(AppLanguage appLanguage, String selectedLanguageCode) {
            // The check mark is decided from the shared list at the holder's current position,
            // while the texts come from the appLanguage argument. For example, with "de" selected,
            // only the row holding "de" shows the icon, and the icon on every other row is GONE.
            if (selectedLanguageCode.equals(appLanguages.get(getAdapterPosition()).getLanguageCode())) {
                binding.image.setVisibility(View.VISIBLE);
                binding.image.setImageResource(R.drawable.ic_check_white_24dp);
            } else {
                binding.image.setVisibility(View.GONE);
            }
            binding.languageNameOriginal.setText(appLanguage.getLanguageName());
            binding.languageNameTranslated.setText(appLanguage.getTranslatedLanguageName());
        }

        private AppLanguageViewHolder(AppLanguageGridBinding binding, List<AppLanguage> appLanguages) {
            super(binding.getRoot());
            this.binding = binding;
            this.appLanguages = appLanguages;
            // The position is read when the click happens, not at construction, so it matches the
            // row the holder is bound to at that moment.
            binding.getRoot().setOnClickListener(view -> EventBus.getDefault().post(new AppLanguageClickedEvent(getAdapterPosition())));
        }

    }
}
