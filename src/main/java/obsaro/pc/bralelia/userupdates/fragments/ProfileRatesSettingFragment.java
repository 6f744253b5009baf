/*
 * Lets the user set a rate and an on or off switch for chat, voice calls and video calls on three
 * circular seekbars, then saves them on an updated copy of the stored user. onViewCreated takes
 * the binding, wires the listeners and then loads the stored user's values into seekbars, labels
 * and checkboxes. Seekbar moves rewrite the rate fields and their labels; checkbox changes enable
 * or disable the matching seekbar and label. The save menu item sends an update request only if
 * something changed, and a sticky UpdateUserApiEvent then dismisses the progress dialog and, on
 * status 1, closes the activity.
 */
package obsaro.pc.bralelia.userupdates.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.api.requests.UserUpdateRequest;
import obsaro.pc.bralelia.base.fragments.BaseFragment;
import obsaro.pc.bralelia.common.presentation.extensions.StringKt;
import obsaro.pc.bralelia.databinding.FragmentProfileRatesSettingBinding;
import obsaro.pc.bralelia.userupdates.eventbus.UpdateUserApiEvent;
import obsaro.pc.bralelia.utils.helpers.DisplayHelper;
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper;
import obsaro.pc.bralelia.utils.widget.HoloCircleSeekBar;
import obsaro.pc.bralelia.vo.user.User;

public class ProfileRatesSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Steps run 0 to 48: the first 10 cover 0.0 to 1.0 and the other 38 add 0.5 each, so the top
     * step maps to a rate of 20.0.
     */
    private static final int MAX_STEP_SIZE = 48;
    private FragmentProfileRatesSettingBinding binding;
    private HoloCircleSeekBar.OnCircleSeekBarChangeListener chatSeekbarListener;
    /**
     * Chat rate to be saved: set from the stored user in initFields, replaced on each chat seekbar
     * move and read by updateUser. The voice and video rate fields work the same way.
     */
    private float chatRate;
    private HoloCircleSeekBar.OnCircleSeekBarChangeListener voiceSeekbarListener;
    private float voiceRate;
    private HoloCircleSeekBar.OnCircleSeekBarChangeListener videoSeekbarListener;
    private float videoRate;

    private void destroyListeners(){
        voiceSeekbarListener = null;
        videoSeekbarListener = null;
        chatSeekbarListener = null;
    }

    // Inverse of getRateFromSeekbar: 0.1 per step up to 1.0, then 0.5 per step.
    private float getProgressFromRate(float rate) {
        // Example: a rate of 0.5 gives step 5, and a rate of 3.0 gives (3 - 1) * 2 + 10 = 14.
        if (rate <= 1) {
            return rate * 10;
        } else {
            return (rate - 1) * 2 + 10;
        }
    }

    public static ProfileRatesSettingFragment newInstance() {
        return new ProfileRatesSettingFragment();
    }

    private void initFields() {
        User currentUser = SharedPrefsHelper.getInstance().getCurrentUser();

        binding.chatSeekbar.setMax(MAX_STEP_SIZE);
        binding.voiceCallSeekbar.setMax(MAX_STEP_SIZE);
        binding.videoCallSeekbar.setMax(MAX_STEP_SIZE);

        // Keeping the stored rates in fields means a save without touching a seekbar still sends
        // those values.
        this.voiceRate = currentUser.getVoice().getRate();
        this.videoRate = currentUser.getVideo().getRate();
        this.chatRate = currentUser.getChat().getRate();

        binding.voiceCallSeekbar.setValue(getProgressFromRate(voiceRate));
        binding.videoCallSeekbar.setValue(getProgressFromRate(videoRate));
        binding.chatSeekbar.setValue(getProgressFromRate(chatRate));

        binding.voiceCallRate.setText(StringKt.formatCurrency(getString(R.string.dollar_per_minute_set_rate), currentUser.getVoice().getRate()));
        // initListeners has already registered this fragment, so a setChecked that changes state
        // calls onCheckedChanged; the toggleViewsDisplay call below also covers boxes whose state
        // did not change.
        binding.voiceCheckbox.setChecked(currentUser.getVoice().isEnabled());
        binding.videoCallRate.setText(StringKt.formatCurrency(getString(R.string.dollar_per_minute_set_rate), currentUser.getVideo().getRate()));
        binding.videoCheckbox.setChecked(currentUser.getVideo().isEnabled());
        // Chat uses the per-answer label, while voice and video use the per-minute one.
        binding.chatRate.setText(StringKt.formatCurrency(getString(R.string.dollar_per_answer_set_rate), Float.valueOf(currentUser.getChat().getRate())));
        binding.chatCheckbox.setChecked(currentUser.getChat().isEnabled());
        toggleViewsDisplay();
    }

    private void initListeners() {
        chatSeekbarListener = new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(HoloCircleSeekBar volumeSeekbar, int i, boolean b) {
                // The field and the label are updated together, so the saved rate always matches
                // the text shown.
                ProfileRatesSettingFragment.this.chatRate = getRateFromSeekbar(i);
                binding.chatRate.setText(StringKt.formatCurrency(getString(R.string.dollar_per_answer_set_rate), Float.valueOf(chatRate)));
            }

            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar volumeSeekbar) {

            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar volumeSeekbar) {

            }
        };

        videoSeekbarListener = new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(HoloCircleSeekBar volumeSeekbar, int i, boolean b) {
                videoRate = getRateFromSeekbar(i);
                binding.videoCallRate.setText(StringKt.formatCurrency(getString(R.string.dollar_per_minute_set_rate), Float.valueOf(videoRate)));
            }

            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar volumeSeekbar) {
            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar volumeSeekbar) {

            }
        };

        voiceSeekbarListener = new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(HoloCircleSeekBar volumeSeekbar, int i, boolean b) {
                voiceRate = getRateFromSeekbar(i);
                binding.voiceCallRate.setText(StringKt.formatCurrency(getString(R.string.dollar_per_minute_set_rate), Float.valueOf(voiceRate)));
            }

            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar volumeSeekbar) {

            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar volumeSeekbar) {
            }
        };
        binding.voiceCallSeekbar.setOnSeekBarChangeListener(voiceSeekbarListener);
        binding.videoCallSeekbar.setOnSeekBarChangeListener(videoSeekbarListener);
        binding.chatSeekbar.setOnSeekBarChangeListener(chatSeekbarListener);


        // All three checkboxes share this fragment as listener, and onCheckedChanged refreshes
        // every channel whichever box changed.
        binding.voiceCheckbox.setOnCheckedChangeListener(this);
        binding.videoCheckbox.setOnCheckedChangeListener(this);
        binding.chatCheckbox.setOnCheckedChangeListener(this);
    }

    private boolean saveRates(MenuItem item) {
        // Returning true marks the menu click as handled.
        updateUser();
        return true;
    }

    private float getRateFromSeekbar(float i) {
        // The int step widens to float, so i / 10 is float division and step 5 gives 0.5 rather
        // than 0. Above 10, step 14 gives 1 + 4 / 2 = 3.0.
        if (i <= 10)
            return i / 10;
        return 1 + (i - 10) / 2;
    }

    private void toggleViewsDisplay() {
        // Skipped while the fragment has no context. Each seekbar and rate label is enabled only
        // while its channel's checkbox is checked.
        if (getContext() != null)
        {
            binding.videoCallSeekbar.setEnabled(binding.videoCheckbox.isChecked());
            binding.chatSeekbar.setEnabled(binding.chatCheckbox.isChecked());
            binding.voiceCallSeekbar.setEnabled(binding.voiceCheckbox.isChecked());
            binding.chatRate.setEnabled(binding.chatCheckbox.isChecked());
            binding.videoCallRate.setEnabled(binding.videoCheckbox.isChecked());
            binding.voiceCallRate.setEnabled(binding.voiceCheckbox.isChecked());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_rates_setting;
    }

    @Override
    public int titleRes() {
        return R.string.set_your_rates;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        toggleViewsDisplay();
    }

    public void updateUser() {
        // Edits go onto a copy of the stored user, which is then compared with the stored user
        // using equals; if they match, no request is sent and a no-updates snackbar is shown
        // instead.
        User newUser = User.copy(SharedPrefsHelper.getInstance().getCurrentUser());

        // A disabled channel still sends its current rate, with enabled set to false.
        newUser.getVideo().setEnabled(binding.videoCheckbox.isChecked()).setRate(videoRate);
        newUser.getVoice().setEnabled(binding.voiceCheckbox.isChecked()).setRate(voiceRate);
        newUser.getChat().setEnabled(binding.chatCheckbox.isChecked()).setRate(chatRate);

        if (!newUser.equals(SharedPrefsHelper.getInstance().getCurrentUser())) {
            // The dialog stays up until onUpdateUserApiEvent dismisses it.
            getProgressDialog().show();
            newUser = User.copy(newUser);
            UserUpdateRequest request = new UserUpdateRequest(newUser);
            apiDataHelper.updateUser(true, request);
        } else {
            DisplayHelper.showNormalSnackbar(binding.getRoot(), getString(R.string.no_updates));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
        menu.findItem(R.id.save).setOnMenuItemClickListener(this::saveRates);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        apiDataHelper.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the fragment's references to the seekbar listeners; initListeners builds new ones
        // when a view is created again.
        destroyListeners();
    }

    /**
     * Being sticky, an event posted before this subscriber is registered is still delivered;
     * removing it first keeps it from coming back on a later registration. Any status other than 1
     * only dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateUserApiEvent(UpdateUserApiEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        getProgressDialog().dismiss();
        if (event.getStatus() == 1) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // The binding must be set before initListeners and initFields, which both use it, and the
        // listeners are attached before the stored values are loaded.
        binding = (FragmentProfileRatesSettingBinding) getSuperbinding();
        initListeners();
        initFields();
    }
}
