/*
 * Sends a click to one of four static handlers, split between SectionListViewHolder and
 * SectionListViewHolderCard, and passes along the entity bound when the listener was made.
 */
package obsaro.pc.bralelia.common.presentation.viewholder;

import android.view.View;

import obsaro.pc.bralelia.common.presentation.model.SectionListUiEntity;

public final class SectionListClickListener implements android.view.View.OnClickListener
{
	public final int kind;
	public final SectionListUiEntity entity;

	public SectionListClickListener(SectionListUiEntity entity, int kind)
	{
		this.kind = kind;
		this.entity = entity;
	}

	@Override
	public final void onClick(View view)
	{
		// Kinds 0 and 1 go to the plain holder and 2 to the card's first action; every other
		// value, such as 3 or -1, goes to the card's second action.
		switch (kind)
		{
		case 0:
			SectionListViewHolder.onFirstActionClick(entity, view);
			break;

		case 1:
			SectionListViewHolder.onSecondActionClick(entity, view);
			break;

		case 2:
			SectionListViewHolderCard.onFirstActionClick(entity, view);
			break;

		default:
			SectionListViewHolderCard.onSecondActionClick(entity, view);
			break;
		}
	}
}
