#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin):
# 1. stages src/main/java minus the files listed in tools/exclude.txt into target/staged-src;
# 2. links src/main/res with the AAR libraries' resources (DEPS/libres, see tools/prep-libres.py)
#    using Debian's aapt against its framework-res.apk: target/res-build/resources.ap_ and R.txt;
# 3. writes the R classes (tools/gen-r.py) and the test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
DEPS=${DEPS:-$PWD/.deps}
FW=${FW:-/usr/share/android-framework-res/framework-res.apk}
B=target/res-build
python3 tools/stage-sources.py src/main/java target/staged-src tools/exclude.txt
rm -rf "$B" && mkdir -p "$B/manifest" "$B/aapt-gen" "$B/gen" "$B/test-config/com/android/tools"
# aapt1 knows no navigation resource type: navigation graphs go to xml/ and R.navigation aliases them
cp -r src/main/res "$B/appres"
if [ -d "$B/appres/navigation" ]; then
  mkdir -p "$B/appres/xml" && mv "$B/appres/navigation/"* "$B/appres/xml/" && rmdir "$B/appres/navigation"
fi
find "$B/appres" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's/="@id\//="@+id\//g; s/@navigation\//@xml\//g'
# the test manifest: the app's, plus the activity that Compose tests host their content in
sed 's#</application>#<activity android:name="androidx.activity.ComponentActivity" android:exported="false"/></application>#' \
  src/main/AndroidManifest.xml > "$B/manifest/AndroidManifest.xml"
LIBS=()
while read -r name pkg; do LIBS+=(-S "$DEPS/libres/$name/res"); done < "$DEPS/aar-pkgs.txt"
# the libraries' assets (libphonenumber's metadata) go into the APK, where AssetManager reads them
mkdir -p "$B/assets" && for a in "$DEPS"/aar/*/assets; do [ -d "$a" ] && cp -r "$a/." "$B/assets/"; done
aapt package -f --auto-add-overlay -M "$B/manifest/AndroidManifest.xml" -S "$B/appres" "${LIBS[@]}" -A "$B/assets" \
  -I "$FW" -m -J "$B/aapt-gen" --output-text-symbols "$B" -F "$B/resources.ap_" 2>&1 \
  | grep -v -e 'nothing matches overlay file' -e '^ *$' || true
[ -f "$B/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
python3 tools/gen-r.py "$B/R.txt" "$DEPS" "$B/gen" com.openrelationship.main src/main/res
cat > "$B/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$B/manifest/AndroidManifest.xml
android_resource_apk=$PWD/$B/resources.ap_
android_custom_package=com.openrelationship.main
PROPS
