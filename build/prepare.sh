#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes into target/classes (Maven puts no AAR on a class path), makes the R classes
# and the resource APK with Debian's aapt, and tells Robolectric where that APK is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=()
pkgs=()
for f in $A/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    # Debian's aapt is older than these libraries: it wants <item type="id">, takes no format on
    # framework attributes, and its framework-res predates android:lStar (API 31).
    [ -f "$d/res/values/values.xml" ] && sed -i -e '/"android:lStar"/d' \
      -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' "$d/res/values/values.xml"
  fi
  [ -f "$d/classes.jar" ] && [ ! -f "$T/classes/.aar-$(basename "$d")" ] &&
    unzip -qo "$d/classes.jar" -d $T/classes && touch "$T/classes/.aar-$(basename "$d")"
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/res.ap_ \
  --ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:!检测.json'
# That aapt refuses non-ASCII asset names; Python adds the one the app names (flagged UTF-8).
(R=$(realpath $T) && cd src/main && python3 -c 'import sys, zipfile; zipfile.ZipFile(sys.argv[1], "a").write(sys.argv[2])' "$R/res.ap_" assets/114JRes/检测.json)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/res.ap_
android_custom_package=com.oproxy.intool
PROPS
