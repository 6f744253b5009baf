// Stand-in for the Branch SDK's BranchUniversalObject (not the real library).
package io.branch.indexing;

public class BranchUniversalObject {
    BranchUniversalObject() {
    }
}
