/* Stand-in for the missing part of the renamed Wowza GoCoder SDK (com.lanteza.gocoder.sdk), not the real SDK: no camera, encoder, decoder or streaming, and the licence check always refuses. */
package com.lanteza.gocoder.sdk.api.data;

/** Where a data event goes: to a server module or along the stream. */
public enum WOWZDataScope { MODULE, STREAM }
