/*
 * Event posted on the default EventBus when an autocomplete suggestion is used. submit is true for
 * an item click and false for a replace-button click.
 */
package obsaro.pc.bralelia.search.presentation.events

import org.greenrobot.eventbus.EventBus

class AutoCompleteClick(
    val text: String,
    val submit: Boolean) {
  companion object {
    fun postItemClicked(text: String) {
      EventBus.getDefault().post(AutoCompleteClick(text, true))
    }

    fun postReplaceButtonClicked(text: String) {
      EventBus.getDefault().post(AutoCompleteClick(text, false))
    }
  }
}
