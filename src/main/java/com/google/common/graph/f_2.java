/*
 * A Function that, for each input, calls a static d method with the stored graph c, node b and the
 * input, on ImmutableNetwork when a is 0 and on ImmutableValueGraph otherwise.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class f_2 implements Function {
    public final Object c;
    public final Object b;

    public f_2(Object graph, Object node, int kind) {
        this.a = kind;
        this.c = graph;
        this.b = node;
    }

    @Override
    public final Object apply(Object input) {
        // a selects whether c is a Network or a ValueGraph
        switch (this.a) {
            case 0:
                return ImmutableNetwork.d((Network) this.c, this.b, input);
            default:
                return ImmutableValueGraph.d((ValueGraph) this.c, this.b, input);
        }
    }

    public final int a;
}
