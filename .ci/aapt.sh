#!/usr/bin/env bash
# Makes R for the app and every library with Debian's aapt (v1) from src/main/res, the AARs'
# resources (unpacked at initialize into target/aar) and the manifest; writes target/resources.ap_.
set -e
W=target/libres; G=target/generated-sources/r
rm -rf "$W" "$G" && mkdir -p "$W" "$G"
for d in target/aar/*/; do n=$(basename "$d"); [ -d "$d/res" ] && cp -r "$d/res" "$W/$n"; done
# aapt v1 rejects aapt2-only syntax: <id name=".."/>, the API 31 attribute android:lStar,
# and a framework attribute named again with a format inside a declare-styleable
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$W"/*/values*/*.xml
sed -i '/<attr name="android:lStar"\/>/d' "$W"/*/values*/*.xml
sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$W"/*/values*/*.xml
S=""; for d in "$W"/*; do S="$S -S $d"; done
pk=$(for d in target/aar/*/; do [ -d "$d/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | tr '\n' ':')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J "$G" \
  --extra-packages "pion.tech.wifihotspot:${pk%:}" -F target/resources.ap_
# androidx.core's code reads ColorStateListItem_android_lStar: give it the value of ColorStateListItem_lStar
f=$G/androidx/core/R.java
n=$(grep -o 'ColorStateListItem_lStar *= *[0-9]*' "$f" | grep -o '[0-9]*$')
sed -i "s/\(ColorStateListItem_lStar *= *$n;\)/\1 public static final int ColorStateListItem_android_lStar = $n;/" "$f"
