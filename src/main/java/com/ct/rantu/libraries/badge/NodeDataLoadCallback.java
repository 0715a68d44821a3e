/*
 * Returns loaded data to the requesting node, which applies it to itself or a direct child with
 * the matching id.
 */
package com.ct.rantu.libraries.badge;

final class NodeDataLoadCallback implements LoadCallback<BadgeNumber> {
     final IBadgeNumberNode node;

     NodeDataLoadCallback(IBadgeNumberNode node) {
          this.node = node;
     }

     @Override
     public final void onLoaded(BadgeNumber newNumberNumber) {
          node.updateNodeData(newNumberNumber.mId, newNumberNumber);
     }
}
