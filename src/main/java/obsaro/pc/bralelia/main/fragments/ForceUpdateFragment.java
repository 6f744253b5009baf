/*
 * Shows a forced update page with a message and an expiry date, both passed in as fragment
 * arguments by newInstance. The base class supplies the view binding in onCreateView.
 * onViewCreated then wires the update button to this fragment and fills in the texts, and
 * onDestroy detaches the listener. Tapping the button opens the app's store listing.
 */
package obsaro.pc.bralelia.main.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.base.fragments.BaseFragment;
import obsaro.pc.bralelia.databinding.FragmentForceUpdateBinding;
import obsaro.pc.bralelia.utils.helpers.DateHelper;

public class ForceUpdateFragment extends BaseFragment implements View.OnClickListener {

    private FragmentForceUpdateBinding binding;

    /**
     * Expiry is the long value that onViewCreated formats through DateHelper as a dash-separated
     * day, month and year; the message may be null.
     */
    public static ForceUpdateFragment newInstance(long expiry, String message) {
        ForceUpdateFragment fragment = new ForceUpdateFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_EXPIRY", expiry);
        args.putString("EXTRA_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_force_update;
    }

    @Override
    public int titleRes() {
        return R.string.update;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_button) {
            if (getContext() != null) {
                try {
                    // The market scheme opens the store app. If no activity handles it,
                    // ActivityNotFoundException falls through to the same listing on the web.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=obsaro.pc.bralelia")));
                } catch (ActivityNotFoundException anfe) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=obsaro.pc.bralelia")));
                }
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is set only after super.onCreateView has created it; onViewCreated and
        // onDestroy both rely on it afterwards.
        binding = (FragmentForceUpdateBinding) getSuperbinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.updateButton.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.updateButton.setOnClickListener(this);

        if (getArguments() != null) {
            // A missing expiry reads as 0 and is still formatted and shown.
            long expiry = getArguments().getLong("EXTRA_EXPIRY");
            String message = getArguments().getString("EXTRA_MESSAGE");

            String expString = DateHelper.getInstance().convertTime(expiry, DateHelper.dayMonthYearFormatterDash);
            binding.updateDateText.setText(expString);
            binding.messageText.setText(message);
        }
    }
}
