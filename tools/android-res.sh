#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources:
# unpack the AARs that copy-dependencies left in target/aar-files, jetify those named in tools/jetify.list,
# put their classes on the class path (target/classes), and run Debian's aapt over the app's and the
# libraries' resources, writing R.java for every package and target/android/resources.apk for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

mkdir -p "$T/aar" "$T/classes" "$T/android" "$T/generated-sources/r"
JARJAR_CP="$T/jarjar/*"
RES_DIRS=()
PACKAGES=()
for aar in "$T"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  jars=()
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  for j in "$dir"/libs/*.jar; do [ -e "$j" ] && jars+=("$j"); done
  for j in "${jars[@]}"; do
    if grep -qxF "$(echo "$name" | sed -E 's/-[0-9][^-]*$//')" tools/jetify.list; then
      java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process tools/jetify.rules "$j" "$j.jetified"
      mv "$j.jetified" "$j"
    fi
    unzip -q -o "$j" -x 'module-info.class' 'META-INF/*' -d "$T/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_DIRS+=("$name")
  fi
  if [ -s "$dir/R.txt" ] || { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; }; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# copy-dependencies never deletes: empty it so a changed version leaves no stale AAR behind.
rm -f "$T"/aar-files/*.aar

ARGS=(package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res)
for name in $(printf '%s\n' "${RES_DIRS[@]}" | sort); do ARGS+=(-S "$T/aar/$name/res"); done
[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
EXTRA=$( (printf '%s\n' "${PACKAGES[@]}"; echo com.zx.taokesdk) | sort -u | paste -sd: -)
ARGS+=(--extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/android/resources.apk")
[ -n "${AAPT_VERBOSE:-}" ] && echo "aapt ${ARGS[*]}"
aapt "${ARGS[@]}"

# ButterKnife's library-style copy of the SDK's R, from the same ids.
R_SDK="$T/generated-sources/r/com/zx/taokesdk"
sed 's/public final class R {/public final class R2 {/' "$R_SDK/R.java" > "$R_SDK/R2.java"
