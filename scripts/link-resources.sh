#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go to target/classes (javac and
# Robolectric see them there), their res/ is linked by aapt with src/main/res into target/resources.ap_,
# and R is generated for the app and for each AAR package into target/generated-sources/r. Their
# assets/ are packaged with it (the Audience Network SDK loads audience_network.dex from them).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
resargs=()
# Packages of the app's own modules whose code reads an R of its own package.
pkgs=(app.res com.duapps.ad com.google.android.ads.mediationtestsuite com.bravolia.module.kernel filepicker)
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar); d=$T/aar/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
    done
    # The API 29 aapt knows no API 31 attribute (core-splashscreen's values-v31).
    rm -rf "$d"/res/*-v31
    # The API 29 aapt reads neither <id name=".."/> nor a format on an android: attribute.
    for f in "$d"/res/values*/*.xml; do
      if [ -f "$f" ]; then
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' "$f"
      fi
    done
  fi
  if [ -d "$d/res" ]; then resargs+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then resargs+=(-A "$d/assets"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# The framework resources are Android 11's (API 30, from Maven's android-all, copied by pom.xml): the
# API 29 framework-res of Debian's android-framework-res lacks android:canTakeScreenshot.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I $T/framework/android-30.jar --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
# Kotlin reads the Java declarations from a linked copy of src/main/java without the older
# MainActivity.java, which has the class name of MainActivity.kt.
rm -rf $T/kotlin-java-roots
cp -rs "$PWD/src/main/java" $T/kotlin-java-roots
rm $T/kotlin-java-roots/pro/capture/screenshot/activity/MainActivity.java
