#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into <target>/aar: their classes (classes.jar
# and libs/*.jar) go into <target>/classes, which the reactor hands to the app module. For the deps
# module it also runs Debian's aapt on the app's manifest, resources and assets with every library's
# resources: the apk that Robolectric reads (named in com/android/tools/test_config.properties) and
# the libraries' R classes. The app's own R stays the committed R.java.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$target/../../.." && pwd)
mkdir -p "$target/classes"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$target/classes"
    fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 knows neither the <id name="x"/> shorthand nor API 31's android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/[[:space:]]android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    res_args+=(-S "$dir/res")
  fi
  package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
find "$target/classes" -name module-info.class -delete

[ "$(basename "$(dirname "$target")")" = deps ] || exit 0
rm -rf "$target/r" && mkdir -p "$target/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$target/r" -F "$target/resources.apk"
rm "$target/r/earth/darkwhite/modded_next/R.java"
find "$target/r" -name R.java > "$target/r/sources.txt"
javac -nowarn -d "$target/classes" @"$target/r/sources.txt"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=earth.darkwhite.modded_next
EOF
