#!/bin/bash
# generate-sources step: AAR classes -> class path, aapt -> R.java + resources.ap_, Robolectric config.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$B/src/main/AndroidManifest.xml"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"

# 1. unzip each AAR copied by maven-dependency-plugin; its classes.jar (+ libs/*.jar) go to
#    target/classes (main AARs) or target/test-classes (androidx.test:monitor)
for pair in aars:classes test-aars:test-classes; do
  src="$T/${pair%%:*}"; dst="$T/${pair##*:}"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dst"; fi
    done
  done
done

# 2. aapt: app res first (wins), then each AAR's res as overlay; an R class for every AAR package
#    but the barcode scanner's, whose R classes (fixed ids, pinned by res/values/public.xml) are
#    committed under src/main/java/me/dm7
RES=(-S "$B/src/main/res"); PKGS=()
for d in "$T"/aars/*/; do
  if [[ -d "$d/res" && -n "$(ls -A "$d/res")" ]]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [[ -n "$p" && "$p" != me.dm7.barcodescanner.* ]]; then PKGS+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" "${RES[@]}" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. Robolectric reads this file from the test class path (binary resources mode)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
