#!/usr/bin/env bash
# Run by Maven (generate-sources) as: android-res.sh <basedir> <build dir> <app package>
# Explodes the copied AARs, puts their classes on the class path, compiles the app's and the AARs'
# resources with Debian's aapt and tells Robolectric where they are.
set -euo pipefail
base=$1; build=$2; app_pkg=$3
exploded=$build/aars/exploded
gen=$build/generated-sources/r
rm -rf "$exploded" "$gen"
mkdir -p "$exploded" "$gen" "$build/classes" "$build/test-classes"

res_args=(-S "$base/src/main/res")   # app first: first -S wins on conflicts
pkgs=()
for scope in main test; do
  dest=$build/classes; [ "$scope" = test ] && dest=$build/test-classes
  for aar in "$build/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$exploded/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    if [ "$scope" = main ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x "$app_pkg" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -J "$gen" -F "$build/resources.ap_"

cfg=$build/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
cat > "$cfg" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$app_pkg
PROPS
