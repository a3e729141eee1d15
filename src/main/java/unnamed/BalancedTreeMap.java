/*
 * Implements a map as a height-balanced (AVL) binary search tree ordered by the keys' natural
 * Comparable order, refusing null keys. find locates a key and, when asked, inserts a node under
 * the last node visited and calls rebalanceAfterInsert, which walks up toward the root restoring
 * balance. removeNode detaches a node and rebalances from its old parent. Rotations and removal
 * both use transplant to swap a subtree into its parent's slot. Nodes are also chained through
 * prev/next links closed on the header node, which removal unlinks and clear resets.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Set;

public final class BalancedTreeMap extends AbstractMap implements Serializable {
  /**
   * Both views are built on first request and reused afterwards.
   */
  public TreeView entrySetView;
  public TreeView keySetView;
  /**
   * Final and set to NATURAL_ORDER, so find always takes the Comparable branch and a key that is
   * not Comparable raises ClassCastException.
   */
  public final Comparator comparator = BalancedTreeMap.NATURAL_ORDER;

  /**
   * nodeCount is what size returns; modCount rises on each insert, removal and clear, but not when
   * put overwrites the value of an existing key.
   */
  public int nodeCount = 0;
  public int modCount = 0;

  public TreeNode root;
  /**
   * Sentinel for the node chain; clear points its prev and next back at itself, closing an empty
   * chain.
   */
  public final TreeNode header = new TreeNode((byte) 0);
  public static final KindComparator NATURAL_ORDER = new KindComparator((byte) 19);

  @Override
  public final void clear() {
    this.root = null;
    this.nodeCount = 0;
    ++this.modCount;
    TreeNode treeNode = this.header;
    treeNode.prev = treeNode;
    treeNode.next = treeNode;
  }

  @Override
  public final boolean containsKey(Object object) {
      TreeNode treeNode = null;
      // Null keys are never stored, so the answer is false without searching; a key of the wrong
      // type is caught and also reported absent.
      if (object == null) return false;
      try {
          treeNode = find(object, false);
      } catch (ClassCastException ignored) {}
      return treeNode != null;
  }

  @Override
  public final Set entrySet() {
    TreeView treeView = this.entrySetView;
    if (treeView != null) {
      return treeView;
    }
    return this.entrySetView = new TreeView(this, (byte) 0);//ENTRY_SET
  }

    /**
     * Descends from the root comparing the key with each node's key; an equal key returns that
     * node whatever create says. Otherwise treeNode ends as the node whose empty child slot the
     * key belongs in, and comparison records which side.
     */
    public final TreeNode find(Object key, boolean create) {
        TreeNode treeNode = this.root;
        KindComparator naturalOrder = BalancedTreeMap.NATURAL_ORDER;
        Comparator comparator2 = this.comparator;
        int comparison;
        if (treeNode != null) {
            Comparable comparableKey;
            if (comparator2 == naturalOrder) {
                comparableKey = (Comparable) key;
            } else {
                comparableKey = null;
            }
            while (true) {
                Object nodeKey = treeNode.key;
                if (comparableKey != null) {
                    comparison = comparableKey.compareTo(nodeKey);
                } else {
                    comparison = comparator2.compare(key, nodeKey);
                }
                if (comparison == 0) {
                    return treeNode;
                }
                TreeNode child = comparison < 0 ? treeNode.left : treeNode.right;
                if (child == null) {
                    break;
                }
                treeNode = child;
            }
        } else {
            // Empty tree: no comparison was made, and a new node becomes the root below.
            comparison = 0;
        }
        // Lookup-only calls stop here; get, containsKey and remove rely on this.
        if (!create) {
            return null;
        }
        TreeNode treeNode2 = this.header;
        TreeNode created;
        if (treeNode == null) {
            // With an empty tree no compareTo has run, so the Comparable check is made explicitly;
            // in a non-empty tree the cast above already threw.
            if (comparator2 == naturalOrder && !(key instanceof Comparable)) {
                throw new ClassCastException(key.getClass().getName().concat(" is not Comparable"));
            }
            created = new TreeNode(treeNode, key, treeNode2, treeNode2.prev);
            this.root = created;
        } else {
            created = new TreeNode(treeNode, key, treeNode2, treeNode2.prev);
            if (comparison < 0) {
                treeNode.left = created;
            } else {
                treeNode.right = created;
            }
            rebalanceAfterInsert(treeNode, true);
        }
        ++this.nodeCount;
        ++this.modCount;
        return created;
    }

    /**
     * Walks from the given node toward the root, recomputing heights from the children (a missing
     * child counts as 0) and rotating wherever the two sides differ by 2. After an insertion the
     * walk stops at the first rotation or the first node whose sides become equal, since that
     * subtree's height is unchanged. After a removal it stops at the first node left one side
     * taller, whose height did not change, and keeps going after rotations.
     */
    public final void rebalanceAfterInsert(TreeNode balancedSubtree, boolean calledFromInsert) {

        while (balancedSubtree != null) {
            TreeNode leftSubTree = balancedSubtree.left;
            TreeNode rightSubTree = balancedSubtree.right;
            int leftSubTreeHeight = 0;
            if (leftSubTree != null) {
                leftSubTreeHeight = leftSubTree.height;
            }
            int rightSubTreeHeight = 0;
            if (rightSubTree != null) {
                rightSubTreeHeight = rightSubTree.height;
            }
            int difference = leftSubTreeHeight - rightSubTreeHeight;
            // Right side two taller. If the right child leans right (left minus right is -1), one
            // left rotation fixes it; otherwise a right rotation on the child first turns it into
            // that case. Example: child subtrees of heights 0 and 1 give -1, so only rotateLeft
            // runs; heights 1 and 0 give +1, so both rotations run.
            if (difference == -2) {
                TreeNode child = rightSubTree.left;
                TreeNode node = rightSubTree.right;
                int rightOfNode;
                if (node != null)
                    rightOfNode = node.height;
                else
                    rightOfNode = 0;
                int leftOfNode;
                if (child != null)
                    leftOfNode = child.height;
                else
                    leftOfNode = 0;
                // On a removal an evenly balanced right child also takes the single rotation; on
                // insertion that case goes to the double rotation.
                if (leftOfNode - rightOfNode == -1 || (!calledFromInsert && leftOfNode - rightOfNode==0)) {
                    rotateLeft(balancedSubtree);
                } else {
                    rotateRight(rightSubTree);
                    rotateLeft(balancedSubtree);
                }
                if (calledFromInsert)
                    break;
            } else if (difference == 2) {
                TreeNode child = leftSubTree.left;
                TreeNode node = leftSubTree.right;
                int rightOfNode;
                if (node != null)
                    rightOfNode = node.height;
                else
                    rightOfNode = 0;
                int leftOfNode;
                if (child != null)
                    leftOfNode = child.height;
                else
                    leftOfNode = 0;
                if (leftOfNode - rightOfNode == 1 || (!calledFromInsert && leftOfNode - rightOfNode==0)) {
                    rotateRight(balancedSubtree);
                } else {
                    rotateLeft(leftSubTree);
                    rotateRight(balancedSubtree);
                }
                if (calledFromInsert)
                    break;
            } else if (difference == 0) {
                // Equal sides: the height is either side plus one.
                balancedSubtree.height = leftSubTreeHeight + 1;
                if (calledFromInsert)
                    break;
            } else {
                int height = Math.max(leftSubTreeHeight, rightSubTreeHeight);
                balancedSubtree.height = height + 1;
                if (!calledFromInsert)
                    break;
            }
            balancedSubtree = balancedSubtree.parent;
        }
    }

  /**
   * Detaches treeNode from the tree and, when unlink is true, from the prev/next chain too. A node
   * with two children is replaced by the largest key of its left subtree or the smallest of its
   * right, whichever subtree is taller, which keeps key order intact.
   */
  public final void removeNode(TreeNode treeNode, boolean unlink) {
    if (unlink) {
      TreeNode prev = treeNode.prev;
      prev.next = treeNode.next;
      treeNode.next.prev = prev;
    }
    TreeNode left = treeNode.left;
    TreeNode right = treeNode.right;
    TreeNode parent = treeNode.parent;
    if (left != null && right != null) {
      // Replace the node with its in-order neighbour taken from the taller subtree.
      TreeNode replacement;
      if (left.height > right.height) {
        replacement = left;
        while (replacement.right != null) {
          replacement = replacement.right;
        }
      } else {
        replacement = right;
        while (replacement.left != null) {
          replacement = replacement.left;
        }
      }
      // The recursive call takes the replacement out of its spot, rebalancing and counting that
      // removal with unlink false so the chain keeps it; hence this branch returns without
      // touching nodeCount again. treeNode's children are re-read afterwards because that
      // rebalancing may have rotated new nodes under it.
      this.removeNode(replacement, false);
      int leftHeight = 0;
      TreeNode newLeft = treeNode.left;
      if (newLeft != null) {
        leftHeight = newLeft.height;
        replacement.left = newLeft;
        newLeft.parent = replacement;
        treeNode.left = null;
      }
      int rightHeight = 0;
      TreeNode newRight = treeNode.right;
      if (newRight != null) {
        rightHeight = newRight.height;
        replacement.right = newRight;
        newRight.parent = replacement;
        treeNode.right = null;
      }
      replacement.height = Math.max(leftHeight, rightHeight) + 1;
      this.transplant(treeNode, replacement);
      return;
    }
    if (left != null) {
      this.transplant(treeNode, left);
      treeNode.left = null;
    } else if (right != null) {
      this.transplant(treeNode, right);
      treeNode.right = null;
    } else {
      this.transplant(treeNode, null);
    }
    // Rebalancing starts at the old parent, whose subtree changed; a removed root passes null and
    // no walk happens.
    this.rebalanceAfterInsert(parent, false);
    --this.nodeCount;
    ++this.modCount;
  }

  @Override
  public final Object get(Object object) {
      TreeNode treeNode = null;

      // A null key or one of the wrong type reads as absent and gives null, the same as a key
      // mapped to null.
      if (object == null) return null;
      try {
          treeNode = this.find(object, false);
      } catch (ClassCastException ignored) {}
      if (treeNode != null) {
          return treeNode.value;
      }
      return null;
  }

  @Override
  public final Set keySet() {
      TreeView treeView = this.keySetView;
      if (treeView != null) {
          return treeView;
      }
      return this.keySetView = new TreeView(this, (byte) 1);//KEY_SET
  }

  @Override
  public final Object put(Object object, Object object2) {
        TreeNode treeNode;
        Object object3;
        // Null keys are reported through ErrorReporter and dropped; nothing is inserted and null
        // is returned.
        if (object == null) {
            ErrorReporter.report("key == null");
            return null;
        }
        // Gives the existing node for a known key or a newly inserted one; either way the previous
        // value is swapped out and returned.
        treeNode = this.find(object, true);
        object3 = treeNode.value;
        treeNode.value = object2;
        return object3;
    }

  @Override
  public final Object remove(Object object) {
     TreeNode treeNode = null;
     if (object != null) {
        try {
            treeNode = this.find(object, false);
        } catch (ClassCastException ignored) {}
     }
     if (treeNode != null) {
         this.removeNode(treeNode, true);
     }
     // The detached node still holds its value, so it is read after removal.
     if (treeNode != null) {
         return treeNode.value;
     }
      return null;
  }

  /**
   * Left rotation: the right child takes balancedSubtree's place, balancedSubtree becomes its left
   * child, and the child's former left subtree becomes balancedSubtree's right. Heights are set
   * lowest node first, since the child's new height depends on balancedSubtree's.
   */
  public final void rotateLeft(TreeNode balancedSubtree) {
    TreeNode leftSubTree, rightSubTree, left, right;
    int leftHeight, rightHeight;

    leftSubTree = balancedSubtree.left;
    rightSubTree = balancedSubtree.right;
    left = rightSubTree.left;
    right = rightSubTree.right;

    balancedSubtree.right = left;
    if (left != null) {
        left.parent = balancedSubtree;
    }
    transplant(balancedSubtree, rightSubTree);
    rightSubTree.left = balancedSubtree;
    balancedSubtree.parent = rightSubTree;

    leftHeight = 0;
    if (leftSubTree != null) {
        leftHeight = leftSubTree.height;
    }
    rightHeight = 0;
    if (left != null) {
        rightHeight = left.height;
    }
    balancedSubtree.height = Math.max(leftHeight, rightHeight) + 1;
    rightHeight = 0;
    if (right != null) {
        rightHeight = right.height;
    }
    rightSubTree.height = Math.max(balancedSubtree.height, rightHeight) + 1;
  }

  /**
   * Mirror of rotateLeft: the left child rises, balancedSubtree becomes its right child, and the
   * child's former right subtree becomes balancedSubtree's left.
   */
  public final void rotateRight(TreeNode balancedSubtree) {
    TreeNode leftSubTree, rightSubTree, left, right;
    int leftHeight, rightHeight;

    leftSubTree = balancedSubtree.left;
    rightSubTree = balancedSubtree.right;
    left = leftSubTree.left;
    right = leftSubTree.right;

    balancedSubtree.left = right;
    if (right != null) {
        right.parent = balancedSubtree;
    }
    transplant(balancedSubtree, leftSubTree);
    leftSubTree.right = balancedSubtree;
    balancedSubtree.parent = leftSubTree;

    rightHeight = 0;
    if (rightSubTree != null) {
        rightHeight = rightSubTree.height;
    }
    leftHeight = 0;
    if (right != null) {
        leftHeight = right.height;
    }
    balancedSubtree.height = Math.max(rightHeight, leftHeight) + 1;
    leftHeight = 0;
    if (left != null) {
        leftHeight = left.height;
    }
    leftSubTree.height = Math.max(balancedSubtree.height, leftHeight) + 1;
  }

  @Override
  public final int size() {
    return this.nodeCount;
  }

    /**
     * Puts treeNode2, possibly null, into treeNode's slot under treeNode's parent, or makes it the
     * root when treeNode had no parent. treeNode's children are left untouched and its parent link
     * is cleared.
     */
    public final void transplant(TreeNode treeNode, TreeNode treeNode2) {
        TreeNode parent = treeNode.parent;
        treeNode.parent = null;
        if (treeNode2 != null) {
            treeNode2.parent = parent;
        }
        if (parent != null) {
            if (parent.left == treeNode) {
                parent.left = treeNode2;
                return;
            }
            parent.right = treeNode2;
            return;
        }
        root = treeNode2;
    }
}
