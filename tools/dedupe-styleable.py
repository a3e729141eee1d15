# aapt v1 refuses what aapt2 lets by: an <attr name="x"/> that stands a second time in the same
# <declare-styleable>, and a format given again to an android: attr. Drops both.
import re, sys
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    def dedupe(m):
        seen = set()
        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
    text2 = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text2, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
