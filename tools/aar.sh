#!/bin/sh
# usage: aar.sh TARGET_DIR FRAMEWORK_RES_APK ANDROID_ALL_JAR
# Unpacks the AARs that dependency:copy-dependencies put in $T/aars/{compile,runtime,test},
# puts their classes on the class path ($T/classes, $T/test-classes) and runs
# aapt v1 over src/main/res + the AARs' res: R.java (all packages) + $T/resources.ap_.
set -eu
T=$1; FW=$2; ALL=$3
rm -rf "$T/aar" "$T/generated-sources/r" "$T/fwstub"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/fwstub/res/values"

# 1. framework-res.apk is API 29: make a stub 'android' package holding the
#    android:attr ids added since (e.g. android:lStar used by androidx.core),
#    with their real ids taken from android-all's android.R$attr.
n29=$(aapt dump resources "$FW" | sed -n 's/.*type 0 configCount=.* entryCount=\([0-9]*\).*/\1/p' | head -n1)
{ echo '<resources>'
  javap -cp "$ALL" -constants 'android.R$attr' |
    sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' |
    awk -v min=$((0x01010000 + n29)) '$2 >= min { printf "<attr name=\"%s\"/><public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $2 }'
  echo '</resources>'; } > "$T/fwstub/res/values/public.xml"
echo '<manifest package="android"/>' > "$T/fwstub/AndroidManifest.xml"
aapt package -f -x -M "$T/fwstub/AndroidManifest.xml" -S "$T/fwstub/res" -F "$T/fwstub/stub.apk"

# 2. unpack AARs
RES=""; PKGS=""
for kind in compile runtime test; do
  out="$T/classes"; [ $kind = test ] && out="$T/test-classes"
  for f in "$T"/aars/$kind/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/$(basename "$f" .aar)"
    unzip -qq -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" -x module-info.class 'META-INF/versions/*' 2>/dev/null; fi
    done
    if [ $kind != test ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 does not know the <id name=".."/> shorthand
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
      # aapt v1 wants every @id/ that a layout names declared: let the layouts declare them
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
      # aapt v1 refuses an attr named twice in one declare-styleable (constraintlayout): keep the first
      find "$d/res" -path '*/values*/*.xml' -exec python3 "$(dirname "$0")/dedupe-styleable.py" {} +
      RES="$RES -S $d/res"
      PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
    fi
  done
done

# 3. aapt v1: R.java for the app and every AAR package, binary resources for Robolectric
# shellcheck disable=SC2086
if ! aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I "$FW" -I "$T/fwstub/stub.apk" --extra-packages "$PKGS" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" 2> "$T/aapt.log"; then
  cat "$T/aapt.log" >&2; exit 1
fi
grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' "$T/aapt.log" >&2 || true
