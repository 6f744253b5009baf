/*
 * Sends a click to one of two static handlers on YesNoSelector, chosen by the kind fixed at
 * construction, so one listener class serves both options.
 */
package obsaro.pc.bralelia.common.presentation.view;

import android.view.View;

public final class YesNoSelectorClickListener implements android.view.View.OnClickListener
{
	public final int kind;
	public final YesNoSelector selector;

	public YesNoSelectorClickListener(YesNoSelector selector, int kind)
	{
		this.kind = kind;
		this.selector = selector;
	}

	@Override
	public final void onClick(View view)
	{
		// Only 0 picks the first option; any other kind, such as 1 or 5, goes to the second.
		switch (kind)
		{
		case 0:
			YesNoSelector.onFirstOptionClick(selector, view);
			break;

		default:
			YesNoSelector.onSecondOptionClick(selector, view);
			break;
		}
	}
}
