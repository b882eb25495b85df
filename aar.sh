#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks the AARs that the dependency plugin copied to
# target/aar/{main,test}. Classes of main AARs go to target/classes, of test-only AARs (such as
# androidx.test:monitor) to target/aar-test-classes, which surefire adds to the test class path;
# aapt then builds R for com.v1.Chess and for each AAR package with resources, and the resource APK
# that Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/aar-test-classes $t/generated-sources/r $t/aar/x
res=()
pkgs=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/x/$name
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  out=$t/aar-test-classes
  if [ -f "$t/aar/main/$name.aar" ]; then
    out=$t/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
