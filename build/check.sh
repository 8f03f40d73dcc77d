#!/bin/bash
# Developer check: compiles every source (src/main/java, stubs/java, and with -t also stubs/server and
# src/test/java) with javac into a temporary folder, against the class path that `mvn -B test-compile`
# left in target/ (run that once first), with R made afresh by aapt from src/main/res.
# Prints javac's errors; with PATTERN arguments only the errors of files whose path matches one of them
# (grep -E). Does not touch target/classes, so several checks may run at once.
#   build/check.sh [-t] [PATTERN...]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
tests=0; [ "${1:-}" = "-t" ] && { tests=1; shift; }
work=$(mktemp -d /tmp/check.XXXXXX); trap 'rm -rf "$work"' EXIT
[ -f "$base/target/cp.txt" ] || { echo "run: mvn -B -q test-compile && mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test" >&2; exit 2; }
cp="$(cat "$base/target/cp.txt")"
for j in "$base"/target/aars/main/*/classes.jar "$base"/target/aars/main/*/libs/*.jar "$base"/target/aars/test/*/classes.jar; do
  [ -f "$j" ] && cp="$cp:$j"
done
# R
S=(-S "$base/src/main/res"); PKGS=()
for d in "$base"/target/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf "%s\n" "${PKGS[@]}" | sort -u | paste -sd: -)
mkdir -p "$work/r"
if ! aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${S[@]}" \
     -I /usr/share/android-framework-res/framework-res.apk -J "$work/r" --extra-packages "$extra" > "$work/aapt.log" 2>&1; then
  echo "== aapt failed:"; cat "$work/aapt.log"; exit 1
fi
roots=("$base/src/main/java" "$base/stubs/java" "$work/r")
[ $tests = 1 ] && roots+=("$base/stubs/server" "$base/src/test/java")
find "${roots[@]}" -name '*.java' 2>/dev/null > "$work/files"
javac -nowarn -encoding UTF-8 --release 17 -proc:none -Xmaxerrs 100000 -d "$work/out" -cp "$cp" @"$work/files" > "$work/javac.log" 2>&1
rc=$?
if [ $# -gt 0 ]; then
  pat=$(IFS='|'; echo "$*")
  # keep each error block (the line naming the file plus the lines below it) whose file matches
  awk -v pat="$pat" '/^\/.*\.java:[0-9]+: (error|warning)/ {keep = ($0 ~ pat)} /^[0-9]+ errors?$/ {print; next} keep' "$work/javac.log"
else
  cat "$work/javac.log"
fi
echo "javac exit $rc; errors in all files: $(grep -c ': error:' "$work/javac.log")"
