/*
 * Adapts one RxJava Function to three mappers chosen by functionId; each gets the stored Kotlin
 * function and the input, and its result is returned.
 */
package obsaro.pc.bralelia.pickers.presentation.fragment;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import obsaro.pc.bralelia.search.presentation.fragment.SearchFragment;

public final class FragmentMappingFunction implements Function {
	
	public FragmentMappingFunction(int id, Function1 type) {
		this.functionId = id;
		this.mFunction = type;
	}
	
    public final int functionId;
    public final Function1 mFunction;
	
	@Override
    public final Object apply(Object argSource){
		// 0 uses ListBottomSheet.invokeSwitchMapSource, 1 uses SearchFragment.mapToQuery, and any
		// other value, such as 5, falls to SearchFragment.flatMapSource.
		switch (functionId) {
			case 0:	return ListBottomSheet.invokeSwitchMapSource(mFunction, argSource);
			case 1: return SearchFragment.mapToQuery(mFunction, argSource);
			default	: return SearchFragment.flatMapSource(mFunction, argSource);
		}
	}

}
