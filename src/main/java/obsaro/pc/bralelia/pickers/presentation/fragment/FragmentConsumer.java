/*
 * Adapts one RxJava Consumer to three handlers chosen by functionId, each given the stored Kotlin
 * function and the emitted value.
 */
package obsaro.pc.bralelia.pickers.presentation.fragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import obsaro.pc.bralelia.search.presentation.fragment.SearchFragment;

public final class FragmentConsumer implements Consumer {
	
	public FragmentConsumer(int id, Function1 type) {
		this.functionId = id;
		this.mFunction = type;
	}
	
    public final int functionId;
    public final Function1 mFunction;
	
	@Override
	public final void accept(Object argSource){
		// 0 goes to ListBottomSheet.invokeSearchSubscriber, 1 to SearchFragment.accept, and any
		// other value, such as 2 or -1, to SearchFragment.acceptError.
		switch (functionId) {
			case 0:	ListBottomSheet.invokeSearchSubscriber(mFunction, argSource); break;
			case 1: SearchFragment.accept(mFunction, argSource); break;
			default	: SearchFragment.acceptError(mFunction, argSource); break;
		}
	}
}
