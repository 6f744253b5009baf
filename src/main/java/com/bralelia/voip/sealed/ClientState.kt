/*
 * Four client lifecycle states, each a singleton object.
 */
package com.bralelia.voip.sealed

sealed class ClientState {
    object Failed : ClientState()

    object Started : ClientState()

    object Starting : ClientState()

    object Stopped : ClientState()
}
