#!/bin/bash
# Unpacks classes.jar of every AAR into the classes folder, makes library res readable for aapt v1,
# runs Debian's aapt over the app's manifest, res and assets, and writes Robolectric's test_config.
set -e
T=$1; A=$T/aar; P=$(cd "$(dirname "$0")/.." && pwd); mkdir -p $T/classes $T/generated-sources/r $P/src/main/assets
S=""; EP=""
for f in $A/*.aar; do n=${f%.aar}; [ -d $n ] || unzip -q -o $f -d $n; done
for d in $A/*/; do
  [ -f $d/classes.jar ] && [ ! -f $d/.unpacked ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' && touch $d/.unpacked
  # Kotlin finds a library's top-level functions (lifecycleScope, ...) through its .kotlin_module file.
  [ -f $d/classes.jar ] && { unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  rm -rf $d/res/*-v3[0-9]*
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); EP="$EP:$p"
done
python3 "$(dirname "$0")/fixres.py" $A/*/res
# The app's assets merged with each library's (PdfBox-Android reads its fonts and glyph lists from them).
rm -rf $T/assets && mkdir -p $T/assets && for d in $A/*/assets; do if [ -d $d ]; then cp -r $d/. $T/assets/; fi; done; cp -r $P/src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M $P/src/main/AndroidManifest.xml -S $P/src/main/res $S \
  -A $T/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${EP#:} -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<X
android_resource_apk=$T/resources.ap_
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.ralvonia.decompressionking
X
