// Stand-in for me.yokeyword:indexablerecyclerview (not served by Maven Central): the entity of an
// A-Z indexed list, under the library's shipped (shortened) member names.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the entity is indexed by (getFieldIndexBy). */
    String c();

    /** Receives the index letter (setFieldIndexBy). */
    void a(String indexBar);

    /** Receives the pinyin of the index text (setFieldPinyinIndexBy). */
    void b(String pinyin);
}
