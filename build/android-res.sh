#!/usr/bin/env bash
# Unzips the AARs onto the class paths and makes R (one aapt run) for the app and every R package the code imports.
set -euo pipefail
BASE=$1; T=$2; EXTRA_PACKAGES=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
unaar() { # each AAR in $1: its classes.jar and libs/*.jar into class folder $2
  mkdir -p "$2"
  for a in "$1"/*.aar; do [ -f "$a" ] || continue; rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; return 0; }
unaar "$T/aars" "$T/classes"
[ -d "$T/aars-test" ] && unaar "$T/aars-test" "$T/test-classes"
# aapt v1 reads AARs made by aapt2 after these fix-ups
sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<attr name="android:lStar"\s*\/>/<attr format="float" name="android_lStar"\/>/g' \
  "$T"/aars/*/res/values*/*.xml 2>/dev/null || true
sed -i -e 's/"@id\//"@+id\//g' "$T"/aars/*/res/layout*/*.xml 2>/dev/null || true
RES=(-S "$BASE/src/main/res"); PKGS=$EXTRA_PACKAGES
for d in "$T"/aars/*/; do
  if [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v '^$' | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.apk"
mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
