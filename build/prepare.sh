#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. copies src/main/java into target/compiled-sources, less what build/excluded-sources.txt lists
#     (the sources not yet in the build; the README says why);
#  2. unpacks the Android archives that Maven copied into target/aars: their classes go on the
#     class path (androidx.test:monitor, which only Robolectric needs, into target/test-classes);
#  3. compiles and links the app's resources with the archives' resources (Debian's aapt2 against
#     its framework-res.apk), writing R classes and target/resources.ap_;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}

rm -rf $T/compiled-sources
mkdir -p $T/compiled-sources $T/classes $T/test-classes
cp -r src/main/java/. $T/compiled-sources/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded-sources.txt | while read -r p; do
  [ -n "$p" ] && rm -rf "$T/compiled-sources/$p"
done

rm -rf $T/aar $T/flat
mkdir -p $T/aar $T/flat $T/generated-sources/r
packages=()
flats=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  unzip -q -o "$a" -d "$d"
  dest=$T/classes
  case "$n" in monitor-*) dest=$T/test-classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$T/flat/$n.zip"
    flats+=(-R "$T/flat/$n.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
"$AAPT2" compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${packages[*]}")
"$AAPT2" link -o $T/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --auto-add-overlay "${flats[@]}" -R $T/flat/app.zip \
  --java $T/generated-sources/r --custom-package ru.meldator.vipnetandroidclient --extra-packages "$extra" --no-version-vectors

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=ru.meldator.vipnetandroidclient
PROPS
