package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A HTML Element Consists of a name, attributes, and child nodes
 **/
public class HtmlElement extends HtmlNode {

  public static final List EMPTY_CHILDREN = Collections.emptyList();

  static {
    Pattern.compile("\\s+");
  }

  public static final String BASE_URI_KEY = "/baseUri";
  public final HtmlTag tag;
  public WeakReference childrenCache;

  public List childNodes;
  public HtmlAttributes attributes;

  /**
   * Create a new, standalone Element. (Standalone in that it has no parent.)
   *
   * @param tag tag name
   */
  public HtmlElement(HtmlTag tag, String baseUri, HtmlAttributes attributes) {
    PermissionCompat.notNull(tag);
    this.childNodes = HtmlNode.EMPTY_NODES;
    this.attributes = attributes;
    this.tag = tag;
    if (baseUri != null) {
      this.setBaseUri(baseUri);
    }
  }

  /**
   * Checks at most six elements, this node and five ancestors (count 0 to 5). A node that is not
   * an element returns false at once.
   */
  public static boolean hasPreserveWhitespaceAncestor(HtmlNode node) {
    if (node instanceof HtmlElement) {
      HtmlElement el = (HtmlElement) node;
      int count = 0;
      do {
        if (el.tag.preserveWhitespace)
          return true;
        el = (HtmlElement) el.parentNode;
        ++count;
      } while (count < 6 && el != null);
      return false;
    }
    return false;
  }

  @Override
  public final HtmlNode root() {
    HtmlNode node = this;
    while (true) {
      HtmlNode parent = node.parentNode;
      if (parent == null) {
        return (HtmlElement) node;
      }
      node = parent;
    }
  }

  /**
   * Appends the given node as the last child of this element, detaching it from its old parent.
   *
   * @param child child node to add
   */
  public final void appendChild(HtmlNode child) {
    // The child is detached from its old parent first, so it is never listed under two parents.
    HtmlNode parent = child.parentNode;
    if (parent != null) parent.removeChild(child);

    child.parentNode = this;
    // Replaces the shared EMPTY_NODES placeholder with this element's own list before the add.
    childNodeList();
    childNodes.add(child);
    // Counts all child nodes, not only elements. For example, a third child after two text nodes
    // gets 2.
    child.siblingIndex = childNodes.size() - 1;
  }

  /**
   * Get this element's child elements.
   *
   * @return child elements. If this element has no children, returns an empty list.
   */
  public final List childElements() {
    // Returns the shared EMPTY_CHILDREN list, which callers must not modify.
    if (childNodes.size() == 0) return EMPTY_CHILDREN; // short circuit creating empty
    List children;
    // The cache is held only by a WeakReference, so it may be collected at any time and is then
    // rebuilt below.
    Reference cacheRef = this.childrenCache;
    if (cacheRef != null) {
      children = (List) cacheRef.get();
      if (children != null) return children;
    }

    // else calculate:
    int size = childNodes.size();
    children = new ArrayList(size);
    for (int i = 0; i < size; i++) {
      HtmlNode node = (HtmlNode) childNodes.get(i);
      if (node instanceof HtmlElement)
        children.add((HtmlElement) node);
    }
    childrenCache = new WeakReference(children);
    return children;
  }

  /**
   * Returns the copy made by {@link HtmlNode#cloneNode()}.
   *
   * @return a copy of this element
   */
  public HtmlElement shallowClone() {
    return (HtmlElement) super.cloneNode();
  }

  public final void setBaseUri(String baseUri) {
    ensureAttributes().put(BASE_URI_KEY, baseUri);
  }

  // index among the parent's child elements, 0 without a parent or when not found
  public final int siblingIndex() {
    HtmlElement parent = (HtmlElement) this.parentNode;
    if (parent == null) {
      return 0;
    }
    // Looks only among element siblings, unlike the siblingIndex field, which counts every node.
    // It compares by identity. It returns 0 both for the first element and when this element is
    // not found.
    List siblings = parent.childElements();
    int size = siblings.size();
    for (int i = 0; i < size; i++) {
      if (siblings.get(i) == this) {
        return i;
      }
    }
    return 0;
  }

  public final HtmlElement firstElementChild() {
    // Starts at the first child node and follows nextSibling past text and other non-element
    // nodes.
    for (HtmlNode child = childCount() == 0 ? null : (HtmlNode) childNodeList().get(0); child != null; child = child.nextSibling()) {
      if (child instanceof HtmlElement)
        return (HtmlElement) child;
    }
    return null;
  }

  /**
   * Gets the combined text of this element's children, trimmed when the document pretty prints.
   *
   * @return the text of the children
   */
  public final String text() {
    final StringBuilder accum = StringBuilders.borrowBuilder();
    final int size = childNodes.size();
    for (int i = 0; i < size; i++) {
      HtmlNode node = (HtmlNode) childNodes.get(i);
      // Each child is rendered with the output settings of its own root document. A child whose
      // root is not a document uses a fresh HtmlDocument's defaults.
      HtmlNode nodeRoot = node.root();
      HtmlDocument document = nodeRoot instanceof HtmlDocument ? (HtmlDocument) nodeRoot : null;
      if (document == null) {
        document = new HtmlDocument();
      }
      UiUtils.traverse(new DatabaseHolder(accum, document.outputSettings), node);
    }
    String text = StringBuilders.releaseBuilder(accum);
    HtmlNode root = root();
    HtmlDocument document = root instanceof HtmlDocument ? (HtmlDocument) root : null;
    // Trimming follows this element's root document and falls back to the same defaults.
    if ((document != null ? document.outputSettings : new HtmlDocument().outputSettings).prettyPrint) {
      return text.trim();
    }
    return text;
  }

  public final HtmlElement nextElementSibling() {
    HtmlNode next = this;
    do {
      next = next.nextSibling();
      if (next == null) {
        return null;
      }
    } while (!(next instanceof HtmlElement));
    return (HtmlElement) next;
  }

  public final String ownText() {
    final StringBuilder accum = StringBuilders.borrowBuilder();
    for (int i = 0; i < childNodes.size(); i++) {
      HtmlNode child = (HtmlNode) childNodes.get(i);
      if (child instanceof HtmlTextNode) {
        HtmlTextNode textNode = (HtmlTextNode) child;
        String text = textNode.getWholeText();
        // Text under a whitespace-preserving element within six levels, and character data, is
        // kept as is. Other text has its whitespace normalised, based on whether accum already
        // ends in whitespace.
        if (hasPreserveWhitespaceAncestor(textNode.parentNode) || textNode instanceof CharacterDataNode) {
          accum.append(text);
        } else {
          StringBuilders.appendNormalisedWhitespace(accum, text, HtmlTextNode.lastCharIsWhitespace(accum));
        }
      } else if (child.nameIs("br") && !HtmlTextNode.lastCharIsWhitespace(accum)) {
        accum.append(" ");
      }
    }
    return StringBuilders.releaseBuilder(accum).trim();
  }

  /**
   * Test if this element should be indented or not during outer HTML generation.
   * <br><br>
   * It will be indented if all the below criteria are met:
   * <ol>
   *     <li>The pretty print option is enabled</li>
   *     <li>This tag is a block-level tag, or the parent formats as block</li>
   *     <li>A non-block element under a block-level parent is its first child, follows a first text node
   *         that starts with a newline, or is a br</li>
   *     <li>No close ancestor preserves whitespace</li>
   * </ol>
   *
   * @param out output settings
   * @return true if this element should be indented
   */
  public final boolean shouldIndent(final ParserConfig out) {
    if (out.prettyPrint) {
      boolean block = tag.block;
      if (!block) {
        HtmlElement parent = (HtmlElement) parentNode;
        if (parent == null || !parent.tag.formatAsBlock) {
          return false;
        }
      }
      // A non-block element under a block parent indents only in these cases: as the first node,
      // as the second node right after a text node that starts with a newline, or when it is a br.
      if (!block) {
        HtmlElement parent = (HtmlElement) parentNode;
        if (parent == null || parent.tag.block) {
          // Uses the field, which counts text nodes too.
          int index = siblingIndex;
          HtmlNode previous;
          if (index != 0 && ((index != 1 || !((previous = previousSibling()) instanceof HtmlTextNode) || !StringBuilders.startsWithNewline(((HtmlTextNode) previous).getWholeText())) && !nameIs("br"))) {
            return false;
          }
        }
      }
      if (!hasPreserveWhitespaceAncestor(parentNode)) {
        return true;
      }
    }
    return false;
  }

  public final String html() {
    final StringBuilder accum = StringBuilders.borrowBuilder();
    UiUtils.traverse(new BuilderVisitor(accum, (byte) 5), this);
    return StringBuilders.releaseBuilder(accum).trim();
  }

  /**
   * Unlike text() and ownText(), this is not trimmed and not normalised. A br becomes a newline,
   * and other element children are skipped with their text.
   */
  public final String wholeText() {
    final StringBuilder accum = StringBuilders.borrowBuilder();
    final int size = childNodes.size();
    for (int i = 0; i < size; i++) {
      final HtmlNode child = (HtmlNode) childNodes.get(i);
      if (child instanceof HtmlTextNode) {
        accum.append(((HtmlTextNode) child).getWholeText());
      } else if (child.nameIs("br")) {
        accum.append("\n");
      }
    }
    return StringBuilders.releaseBuilder(accum);
  }

  @Override
  public Object clone() {
    return shallowClone();
  }

  @Override
  public final HtmlAttributes ensureAttributes() {
    if (attributes == null) {
      attributes = new HtmlAttributes();
    }
    return attributes;
  }

  @Override
  public final String baseUri() {
    for (HtmlElement el = this; el != null; el = (HtmlElement) el.parentNode) {
      // The nearest element carrying BASE_URI_KEY wins. It returns "" when no element up the chain
      // sets it.
      if (el.attributes != null && el.attributes.indexOfKey(BASE_URI_KEY) != -1) return el.attributes.get(BASE_URI_KEY);
    }
    return "";
  }

  @Override
  public final int childCount() {
    return childNodes.size();
  }

  @Override
  public HtmlNode cloneNode() {
    return shallowClone();
  }

  @Override
  public final HtmlNode deepCopy(HtmlNode parent) {
    HtmlElement clone = (HtmlElement) super.deepCopy(parent);
    // Attributes are cloned. The new child list starts with the same child node references as this
    // element.
    clone.attributes = attributes != null ? attributes.clone() : null;
    clone.childNodes = new InvalidatingList(clone, childNodes.size());
    clone.childNodes.addAll(childNodes);
    return clone;
  }

  @Override
  public final HtmlNode clearChildren() {
    // Parent links are cleared before the list is emptied, so removed children no longer point
    // back here.
    Iterator iterator = childNodes.iterator();
    while (iterator.hasNext()) {
      ((HtmlNode) iterator.next()).parentNode = null;
    }
    childNodes.clear();
    return this;
  }

  /**
   * Get this element's child node list, creating it on first use.
   *
   * @return child nodes
   */
  @Override
  public final List childNodeList() {
    // Identity check against the shared placeholder. The first real list is sized for 4 children.
    if (childNodes == HtmlNode.EMPTY_NODES) {
      childNodes = new InvalidatingList(this, 4);
    }
    return childNodes;
  }

  /**
   * Tests whether an attribute map has been created for this element.
   *
   * @return true if the attribute map exists
   */
  @Override
  public final boolean hasAttributes() {
    return attributes != null;
  }

  @Override
  public String nodeName() {
    return tag.name;
  }

  @Override
  public final String normalName() {
    return tag.normalName;
  }

  @Override
  public void outerHtmlHead(Appendable appendable, final int depth, final ParserConfig out) throws IOException {
    if (shouldIndent(out)) {
      // When writing to a StringBuilder, no indent goes before the very first output, so the
      // result never starts with an indent.
      if (appendable instanceof StringBuilder) {
        if (((StringBuilder) appendable).length() > 0)
          HtmlNode.indent(appendable, depth, out);
      } else {
        HtmlNode.indent(appendable, depth, out);
      }
    }
    appendable.append('<').append(tag.name);
    if (attributes != null) attributes.html(appendable, out);

    if (childNodes.isEmpty()) {
      // A childless empty or self-closing tag is closed inline. An empty tag with out.limit 1 ends
      // with ">", and all others end with " />".
      if (tag.empty || tag.selfClosing) {
        if (out.limit == 1 && tag.empty)
          appendable.append('>');
        else appendable.append(" />");
      } else appendable.append('>');
    } else {
      appendable.append('>');
    }
  }

  @Override
  public void outerHtmlTail(Appendable appendable, final int depth, final ParserConfig out) throws IOException {
    // Mirrors the head. The closing tag is skipped exactly when the head closed the tag inline.
    if (!childNodes.isEmpty() || !(tag.empty || tag.selfClosing)) {
      if (out.prettyPrint && !childNodes.isEmpty() &&
        tag.formatAsBlock && !hasPreserveWhitespaceAncestor(parentNode)) {
        HtmlNode.indent(appendable, depth, out);
      }
      appendable.append("</").append(tag.name).append('>');
    }
  }

  @Override
  public final HtmlNode parentElement() {
    return ((HtmlElement) parentNode);
  }
}
