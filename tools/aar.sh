#!/usr/bin/env bash
# Puts each AAR's classes on the class path (Maven does not) and makes R with Debian's aapt:
# one set of resources (src/main/res and every AAR's res/), R written under the app's packages and each AAR's.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar/test-classes" "$T/generated-sources/r" "$T/aar/x"
res=() pkgs=(com.lanvezo.svideo cn.com.chinatelecom.account)
for aar in "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar); x="$T/aar/x/$name"
  out="$T/classes"; [ -f "$T/aar/main/$name.aar" ] || out="$T/aar/test-classes"
  unzip -qo "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then res+=(-S "$x/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_"
