// Stand-in for Fabric's Kit (not the real library).
package io.fabric.sdk.android;

public abstract class Kit {
}
