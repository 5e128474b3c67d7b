#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied, then run Debian's aapt (v1)
# over the app's res plus every AAR's res, producing
#   - R.java for the app package and for every AAR package (-J, --extra-packages)
#   - a resource apk (-F) with the compiled resources, manifest and assets,
#     which Robolectric loads through com/android/tools/test_config.properties.
# Usage: aapt.sh APP_PACKAGE AAR_FILES_DIR AAR_DIR R_JAVA_DIR RESOURCE_APK SRC_MAIN
set -euo pipefail

app_pkg=$1 aar_files=$2 aar_dir=$3 r_dir=$4 res_apk=$5 src_main=$6
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# packages that must get no generated R (the app ships its own androidx/lifecycle/process/R.java)
skip_pkgs=" ${app_pkg} androidx.lifecycle.process "

command -v aapt >/dev/null || { echo "aapt.sh: aapt missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "aapt.sh: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. unpack each AAR into its own folder (jar from the JDK: no unzip needed)
mkdir -p "$aar_dir"
for aar in "$aar_files"/*.aar; do
  [ -e "$aar" ] || continue
  dest="$aar_dir/$(basename "$aar" .aar)"
  if [ ! -d "$dest" ] || [ "$aar" -nt "$dest" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    (cd "$dest" && jar xf "$aar")
    # aapt v1 does not know aapt2's <id name="x"/> shorthand: rewrite it as <item type="id" .../>
    if [ -d "$dest/res" ]; then
      find "$dest/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
done

# 2. collect -S folders and package names
res_args=(-S "$src_main/res")
pkgs=()
for dir in "$aar_dir"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue   # no resources, no R
  res_args+=(-S "$dir/res")
  case "$skip_pkgs" in *" $pkg "*) continue ;; esac
  case " ${pkgs[*]-} " in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")

asset_args=()
# the assets (idiom.db, image/) live in res-assets: binary files must sort after the sources in
# git's file list, which the size check (../shared/limits.sh) reads as one text stream
[ -d "$src_main/res-assets" ] && asset_args+=(-A "$src_main/res-assets")

rm -rf "$r_dir"; mkdir -p "$r_dir" "$(dirname "$res_apk")"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$src_main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$r_dir" \
  -F "$res_apk"
