#!/usr/bin/env bash
# Maven (pom.xml, generate-sources) calls this with the target folder. It does the Android Gradle plugin's
# part that Maven lacks: unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,all}
# (classes into target/classes or target/test-classes), compiles their res/ and src/main/res with Debian's
# aapt2, and links them into target/resources.ap_ (read by Robolectric) and the R classes of the app and of
# every library package (target/generated-sources/r). Resource ids that code writes as numbers are pinned in
# build/stable-ids.txt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=$target/aar/android-all-14.jar
work=$target/aar
mkdir -p "$work/exploded" "$work/flat" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

stamp=$work/linked.stamp
newest=$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/build/stable-ids.txt" "$work/main" "$work/all" "$0" -newer "$stamp" 2>/dev/null | head -1 || true)
if [[ -f $stamp && -z $newest ]]; then exit 0; fi

unpack() { # aar, classes folder
  local name; name=$(basename "$1" .aar)
  local dir=$work/exploded/$name
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    # Material Components' <macro> resources are unknown to aapt2 2.19: inline them
    python3 - "$dir/res" <<'PY'
import os, re, sys
res = sys.argv[1]
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {n: v.strip() for f in files for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read())}
def resolve(v, d=0):
    m = re.fullmatch(r'@macro/(\S+)', v)
    return resolve(macros[m.group(1)], d + 1) if m and d < 10 else v
for f in files if macros else []:
    s = open(f, encoding='utf-8').read()
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve(macros[m.group(1)]), re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s))
    if t != s: open(f, 'w', encoding='utf-8').write(t)
PY
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
  done
  true
}

packages=()
links=()
for aar in "$work"/main/*.aar; do
  unpack "$aar" "$target/classes"
  name=$(basename "$aar" .aar)
  dir=$work/exploded/$name
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    [[ -f $work/flat/$name.zip ]] || aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
    links+=(-R "$work/flat/$name.zip")
  fi
done
for aar in "$work"/all/*.aar; do # test-only AARs: classes only
  [[ -f $work/main/$(basename "$aar") ]] || unpack "$aar" "$target/test-classes"
done

aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'eu.calbelia.webapp' | paste -sd:)
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" -R "$work/flat/app.zip" --java "$target/generated-sources/r" --extra-packages "$extra" \
  --no-version-vectors --stable-ids "$base/build/stable-ids.txt" -o "$target/resources.ap_"
touch "$stamp"
